/*
 * Base type whose onFinish hook does nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class TaskBase {
    public void onFinish() {

    }
}
