/*
 * Immutable record of a scheduled job: package, tag, token, user id, job id and JobInfo. It is
 * built either field by field or by reading a Parcel in a fixed order. equals and hashCode let it
 * serve as a map or set key, with JobInfo compared by reference.
 */
package app.hook;

import android.app.job.JobInfo;
import android.os.Parcel;

public final class JobRequestInfo 
{
    public final String packageName;
    public final String jobTag;
    public final String token;
    public final int userId;
    public final int jobId;
    public final JobInfo jobInfo;

    /**
     * The reads must match the writer's order exactly: three strings, then user id, job id, and
     * finally the JobInfo, loaded with Parcel's class loader.
     */
    public JobRequestInfo(Parcel src)
    {
        this.packageName = src.readString();
        this.jobTag = src.readString();
        this.token = src.readString();
        this.userId = src.readInt();
        this.jobId = src.readInt();
        this.jobInfo = (JobInfo) src.readParcelable(Parcel.class.getClassLoader());
    }

    /**
     * The parameter order differs from the field order: jobInfo comes before jobId.
     */
    public JobRequestInfo(
        String packageName, 
        String jobTag, 
        String token, 
        int userId, 
        JobInfo jobInfo, 
        int jobId)
    {
        this.packageName = packageName;
        this.jobTag = jobTag;
        this.token = token;
        this.userId = userId;
        this.jobInfo = jobInfo;
        this.jobId = jobId;
    }

    @Override
    public final boolean equals(Object o) 
    {
        if (this == o) return true;
        if (!(o instanceof JobRequestInfo)) return false;

        JobRequestInfo other = 
            (JobRequestInfo) o;

        // jobInfo is compared with ==, so two records whose JobInfo objects are equal in content
        // but distinct still differ.
        return packageName.equals(other.packageName) 
            && jobTag.equals(other.jobTag) 
            && token.equals(other.token) 
            && userId == other.userId 
            && jobId == other.jobId 
            && jobInfo == other.jobInfo;
    }

    @Override
    public final int hashCode() 
    {
        // The hash starts from userId + jobId and folds in each non-null string and the JobInfo
        // with factor 31. For example, userId 0, jobId 5 and packageName "a" (hash 97) give
        // 31*5+97 = 252 before the tag is added. The token is left out, which keeps equal records
        // hashing alike.
        int result = userId + jobId;

        if (packageName != null) 
            result = 31 * result + packageName.hashCode();

        if (jobTag != null) 
            result = 31 * result + jobTag.hashCode();

        if (jobInfo != null) 
            result = 31 * result + jobInfo.hashCode();

        return result;
    }

    @Override
    public final String toString()
    {
        // The output places userId before token, unlike the field order.
        return 
            packageName + ", " + 
            jobTag + ", " + 
            userId + ", " + 
            token + ", " + 
            jobInfo + ", " + 
            jobId;
    }
}
