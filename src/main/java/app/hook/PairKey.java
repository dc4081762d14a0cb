package app.hook;

import android.text.TextUtils;

public final class PairKey {
    public final int uid;
    public final String name;

    public PairKey(int uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (this.uid != ((PairKey) o).uid) {
            return false;
        }
        PairKey pairKey = (PairKey) o;
        if (!TextUtils.equals(this.name, pairKey.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.name.hashCode() + this.uid;
        return iHashCode;
    }
}
