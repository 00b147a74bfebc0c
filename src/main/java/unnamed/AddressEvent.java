package unnamed;

/**
 * A location fix as the old address screens receive it: the {@link LocationResult} with its
 * type read as a result code (161 = a fix from the network).
 */
public class AddressEvent extends LocationResult {

	AddressEvent(int locType) {
		super(locType);
	}

	public int getResultCode() {
		return getLocType();
	}
}
