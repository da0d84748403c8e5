/*
 * Each outcome method writes only its own fields and none clears the others, so a caller reads
 * result, the three error fields or notImplemented according to which call came.
 */
package reply;

import channel.CallResult;

// Keeps the call's answer for the caller that handed it in.
public class ReplyResult implements CallResult {
    public Object result;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        this.result = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    public void notImplemented() {
        notImplemented = true;
    }
}
