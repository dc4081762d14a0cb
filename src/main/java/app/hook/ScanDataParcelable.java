/*
 * Saves and restores a JobSchedulerHelper's id counter and pending-job table through a parcel,
 * using the file from StoragePaths.getVjsPropFile() as the ParcelFileStore location. writeInternal
 * and readInternal must keep exactly the same field order.
 */
package app.hook;

import android.os.Parcel;

import java.util.HashSet;
import java.util.Set;

public final class ScanDataParcelable
    extends ParcelFileStore {
  /**
   * Shared with the helper: reading fills this object in place instead of creating a new one.
   */
  public final JobSchedulerHelper data;
  
  @Override
  public final void writeInternal(Parcel parcel) {
    parcel.writeInt(data.nextInternalId);
    
    // The layout is counter, key count, then for each key its name, set size and each job. For
    // example, one key holding two jobs writes two ints, a string, an int, and then two job
    // records.
    parcel.writeInt(data.pendingJobs.size());
    
    Set<String> keySet = (Set<String>) data.pendingJobs.keySet();
    for (String key : keySet) {
      
      parcel.writeString(key);
      
      Set<JobRequestInfo> set = (Set<JobRequestInfo>) data.pendingJobs.get(key);
      
      parcel.writeInt(set.size());
      
      for (JobRequestInfo entry : set) {

        // This field order must match what the JobRequestInfo(Parcel) constructor reads back.
        parcel.writeString(entry.packageName);
        parcel.writeString(entry.jobTag);
        parcel.writeString(entry.token);
        parcel.writeInt(entry.userId);
        parcel.writeInt(entry.jobId);
        parcel.writeParcelable(entry.jobInfo, 0);
      }
    }
  }
  
  @Override
  public final void readInternal(Parcel parcel) {
    data.nextInternalId = parcel.readInt();
    int count = parcel.readInt();
    
    // The map is not cleared first, so keys missing from the parcel keep their old sets, while a
    // key present in both is replaced wholesale.
    for (int i = 0; i < count; i++) {
      String key = parcel.readString();
      int size = parcel.readInt();
      // Because a HashSet is used, jobs that are equal under JobRequestInfo's equals collapse into
      // one on read.
      HashSet<JobRequestInfo> values = new HashSet<>();
      
      for (int i2 = 0; i2 < size; i2++) {
        values.add(new JobRequestInfo(parcel));
      }
      
      data.pendingJobs.put(key, values);
    }
  }
  
  public ScanDataParcelable(JobSchedulerHelper data) {
    super(StoragePaths.getVjsPropFile());
    this.data = data;
  }
}
