/*
 * Callback contract for countdown ticks; one form also carries a type.
 */
package unnamed;

public interface CountdownListener {
	void onTick(int seconds);
    void onTickAt(int seconds, int type);
}
