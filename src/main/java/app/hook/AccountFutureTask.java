/*
 * Adapts a FutureTask into an AccountManagerFuture whose value is a Bundle. execute() calls the
 * subclass's performRequest() instead of run(), so completion comes from set, setBundle or
 * setException (setError for outside callers). The blocking getResult calls go through
 * awaitBundle, which refuses the main looper while the task is unfinished and maps failures onto
 * account-manager exceptions. When the task completes, done() posts the callback through the
 * main-thread handler.
 */
package app.hook;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lib.android.ads.mgr.AdTaskRunner;

public abstract class AccountFutureTask
		extends FutureTask
		implements AccountManagerFuture {

	public final Activity activity;
	public final AccountManagerCallback callback;
	public final Handler handler;
	public final AccountResponseAdapter completionListener;
	public final Handler mainHandler;
	{
		// handler stays null, so done() always falls back to mainHandler; assigning it in the
		// initializer gives the final field its single value for every constructor.
		handler = null;
	}

	public static void setError(AccountFutureTask accountFutureTask, Exception exception) {
		accountFutureTask.setException(exception);
	}

	@Override
	public final Object getResult() {
		return awaitBundle(null, null);
	}

	/**
	 * Maps an integer code to an exception type carrying errorMessage: 3 gives IOException, 6
	 * UnsupportedOperationException, 7 IllegalArgumentException, and 5 or any other code
	 * AuthenticatorException.
	 */
	public static Exception createException(int errorCode, String errorMessage) {
		if (errorCode == 3) {
			return new IOException(errorMessage);
		} else if (errorCode == 6) {
			return new UnsupportedOperationException(errorMessage);
		} else if (errorCode == 5) {
			return new AuthenticatorException(errorMessage);
		} else if (errorCode == 7) {
			return new IllegalArgumentException(errorMessage);
		}
		return new AuthenticatorException(errorMessage);
	}

	@Override
	public final Object getResult(long timeout, TimeUnit timeUnit) {
		return awaitBundle(Long.valueOf(timeout), timeUnit);
	}

	/**
	 * Blocks for the Bundle, with no time limit when timeout is null. An unfinished task waited on
	 * from the main looper throws IllegalStateException; an already finished one is allowed there
	 * because get() returns at once.
	 */
	public final Bundle awaitBundle(Long timeout, TimeUnit unit) {
		try {
			if (!isDone()) {
				Looper looper = Looper.myLooper();
				Context context = AppEnvironment.getInstance().context;
				if (looper != null && looper == context.getMainLooper()) {
					IllegalStateException illegalStateException = new IllegalStateException("calling this from your main thread can lead to deadlock");
					throw illegalStateException;
				}
			}
			try {
				Bundle result = timeout == null ? (Bundle) get() : (Bundle) get(timeout.longValue(), unit);
				return result;
			} catch (CancellationException e) {
				throw new OperationCanceledException();
			} catch (TimeoutException | InterruptedException ignored) {
			} catch (ExecutionException e) {
				Throwable cause = e.getCause();
				if (cause instanceof IOException) {
					throw ((IOException) cause);
				} else if (cause instanceof UnsupportedOperationException) {
					// UnsupportedOperationException is rewrapped rather than rethrown, so callers
					// see it as an AuthenticatorException.
					throw new AuthenticatorException(cause);
				} else if (cause instanceof AuthenticatorException) {
					throw ((AuthenticatorException) cause);
				} else if (cause instanceof RuntimeException) {
					throw ((RuntimeException) cause);
				} else if (cause instanceof Error) {
					throw ((Error) cause);
				} else {
					throw new IllegalStateException(cause);
				}
			} finally {
				// Runs on every path; cancelling a completed task has no effect, but after a
				// timed-out or interrupted wait it cancels the pending request with interruption.
				cancel(true);
			}
			// Reached only after a timeout or interrupt, both swallowed above, so either one
			// surfaces as OperationCanceledException.
			throw new OperationCanceledException();
		} catch (Throwable th) {
			// Checked exceptions such as IOException, AuthenticatorException and
			// OperationCanceledException leave through sneakyThrow, because getResult declares
			// none.
			throw sneakyThrow(th);
		}
	}

	public static void runCallback(AccountManagerCallback callback, AccountManagerFuture future) {
		callback.run(future);
	}

	public final void dispatchCallback(Handler handler, AccountManagerCallback callback, AccountManagerFuture future) {
		Handler targetHandler = handler == null ? this.mainHandler : handler;
		// Uses the given handler, or the main looper's handler when it is null, and posts an
		// AdTaskRunner built from the callback and future.
		targetHandler.post(new AdTaskRunner(callback, future, 1));
	}

	public final void setBundle(Bundle bundle) {
		super.set(bundle);
	}

	/**
	 * Only the callback varies; activity is always null and the completion listener is bound to
	 * this task.
	 */
	public AccountFutureTask(AccountManagerCallback callback) {
		super(new NeverCalledCallable());
		this.callback = callback;
		this.activity = null;
		this.completionListener = new AccountResponseAdapter(this);
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	public final AccountFutureTask execute() {
		try {
			// lets the RemoteException handler compile; performRequest declares no exceptions
			if (false) {
				throw (RemoteException) null;
			}
			// A RemoteException from the request becomes the task's failure, so getResult rethrows
			// it; this is returned for chaining.
			performRequest();
		} catch (RemoteException e) {
			setException(e);
		}
		return this;
	}

	@Override
	public final void done() {
		if (callback != null) {
			dispatchCallback(handler, callback, this);
		}
	}

	public abstract void performRequest();

	@Override
	public final void set(Object obj) {
		setBundle((Bundle) obj);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
