package com.applovin.exoplayer2.g.f;

import com.belvevia.android.activity.ResolvedMailApp;

import java.util.Comparator;

/** The app's comparator lambda (id 4): mail apps of the known list first, then by label. */
public final class e_2 implements Comparator<ResolvedMailApp> {
    public final int id;

    public e_2(int id) {
        this.id = id;
    }

    @Override
    public int compare(ResolvedMailApp a, ResolvedMailApp b) {
        if (a.getKnown() != b.getKnown()) {
            return a.getKnown() ? -1 : 1;
        }
        return a.getLabel().compareToIgnoreCase(b.getLabel());
    }
}
