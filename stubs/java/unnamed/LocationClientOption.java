package unnamed;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (the app's name for it; the SDK is
 * not served by any registry and needs Baidu's location service). It only keeps what the app
 * asks for; no positioning happens here.
 */
public class LocationClientOption {

	boolean openGps;

	String coorType;

	String serviceName;

	boolean needAddress;

	String addrType;

	int scanSpan;

	int poiNumber;

	boolean needDeviceDirect;

	int timeOut;

	boolean ignoreKillProcess;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/** The product line name; the same setting as the service name. */
	public void setProdName(String prodName) {
		this.serviceName = prodName;
	}

	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}
}
