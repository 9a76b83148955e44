/*
 * Single-method callback that receives a string result; the photo picker uses it to report the
 * pending upload id.
 */
package unnamed;

public interface StringCallback
{
    void onResult(String result);
}
