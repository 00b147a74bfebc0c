/*
 * Holds the outcome of a payment request: a success flag, result data and an error message.
 * PayTask.handleResult chooses onTaskSuccess or onTaskFailed by the flag.
 */
package unnamed;

public class PayResult {

    private boolean success;
    private String resultData;
    private String errorMessage;

    /**
     * The two-argument form sets the error message to the empty string.
     */
    public PayResult(Boolean success, String result) {
        this(success, "", result);
    }

    /**
     * success is unboxed, so a null Boolean throws NullPointerException here.
     */
    public PayResult(Boolean success, String errorMessage, String result) {
        setSuccess(success.booleanValue());
        setErrorMessage(errorMessage);
        setResultData(result);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;

    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;

    }

    public String getResultData() {
        return resultData;
    }
}
