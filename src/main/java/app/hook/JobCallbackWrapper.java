/*
 * Sits between a job service and the system's job callback, forwarding each callback method to the
 * wrapped IJobCallback. Every forwarded call replaces the job id it receives with the id this
 * wrapper was built with, so the service's own id never reaches the system. Exceptions from the
 * system callback are swallowed. The void methods then simply return, completeWork returns false
 * and dequeueWork returns null. The wrapper also carries the job parameters, the calling uid and a
 * JobServiceConnection created for it at construction.
 */
package app.hook;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.IBinder;

public final class JobCallbackWrapper extends IJobCallback.Stub {
   /**
    * This id is sent to the system callback in place of the id each method receives.
    */
   public final int jobId;
   public final IJobCallback callback;
   public final JobParameters parameters;
   public final int callingUid;
   /**
    * Both start null, and nothing in this class assigns them.
    */
   public IJobService service;
   public IBinder binder;
   public final JobServiceConnection workHelper;
   public final JobServiceEngine owner;

   public JobCallbackWrapper(JobServiceEngine owner, int jobId, IJobCallback callback, JobParameters parameters, int callingUid) {
      this.owner = owner;
      this.jobId = jobId;
      this.callback = callback;
      this.parameters = parameters;
      this.callingUid = callingUid;
      // Each wrapper builds its own JobServiceConnection, linked to the owner and to this wrapper.
      this.workHelper = new JobServiceConnection(owner, this);
   }

   @Override
   public final void acknowledgeStartMessage(int jobId, boolean ongoing) {
       try {
         this.callback.acknowledgeStartMessage(this.jobId, ongoing);
      } catch (Exception e) {
      }

   }

   @Override
   public final void acknowledgeStopMessage(int jobId, boolean reschedule) {
       try {
         this.callback.acknowledgeStopMessage(this.jobId, reschedule);
      } catch (Exception e) {
      }

   }

   @Override
   public final boolean completeWork(int jobId, int workId) {
      try {
         // A failed call reports false, so the service sees the work as not completed.
         return this.callback.completeWork(this.jobId, workId);
      } catch (Exception e) {
         return false;
      }
   }

   @Override
   public final JobWorkItem dequeueWork(int jobId) {
      try {
         // A failed call returns null, which the caller cannot tell apart from an empty queue.
         return this.callback.dequeueWork(this.jobId);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final void jobFinished(int jobId, boolean needsReschedule) {
       try {
           this.callback.jobFinished(this.jobId, needsReschedule);
      } catch (Exception e) {
      }

   }
   // The API 35 callbacks pass through to the system's callback like the others.
   @Override
   public final void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
      try {
         this.callback.acknowledgeGetTransferredDownloadBytesMessage(this.jobId, workId, bytes);
      } catch (Exception e) {
      }
   }

   @Override
   public final void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
      try {
         this.callback.acknowledgeGetTransferredUploadBytesMessage(this.jobId, workId, bytes);
      } catch (Exception e) {
      }
   }

   @Override
   public final void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long downloadBytes, long uploadBytes) {
      try {
         this.callback.updateEstimatedNetworkBytes(this.jobId, item, downloadBytes, uploadBytes);
      } catch (Exception e) {
      }
   }

   @Override
   public final void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long downloadBytes, long uploadBytes) {
      try {
         this.callback.updateTransferredNetworkBytes(this.jobId, item, downloadBytes, uploadBytes);
      } catch (Exception e) {
      }
   }

   @Override
   public final void setNotification(int jobId, int notificationId, android.app.Notification notification, int policy) {
      try {
         this.callback.setNotification(this.jobId, notificationId, notification, policy);
      } catch (Exception e) {
      }
   }
}
