package unnamed;

/**
 * The kind of network as {@link NetworkUtil} reports it.
 */
public enum NetworkType {
	NONE, WIFI, MOBILE
}
