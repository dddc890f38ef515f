package authintent;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallback extends zzq {
    public final TaskCompletionSource taskSource;

    public PendingIntentCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        X1.a_2.a0(status, pendingIntent, taskSource);
    }
}
