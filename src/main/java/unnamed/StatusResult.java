/*
 * Pairs a success flag with a message and a data string as the outcome of an operation.
 */
package unnamed;

public class StatusResult {
	private boolean success;
	private String message;
	private String data;
	
	/**
	 * Delegates with an empty message, so new StatusResult(true, "x") gives success true, message
	 * "" and data "x".
	 */
	public StatusResult(Boolean success,String data){
		this(success,"",data);
	}
	
	public StatusResult(Boolean success,String message,String data){
		// The Boolean argument is unboxed here, so passing null throws NullPointerException.
		this.setSuccess(success);
		this.setMessage(message);
		this.setData(data);
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public String getData() {
		return data;
	}
	
}
