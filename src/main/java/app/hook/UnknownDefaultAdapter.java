/*
 * Answers a hooked call with "unknown" when BuildUtils.isAndroidQOrAbove() holds, and otherwise
 * defers to DefaultHook.
 */
package app.hook;

public final class UnknownDefaultAdapter extends DefaultHook {
	 @Override
	    public final void handleCall(CallbackRequest param) {
	        if (BuildUtils.isAndroidQOrAbove()) {
	            param.reply("unknown");
	            return;
	        }
	        super.handleCall(param);
	    }

	
}
