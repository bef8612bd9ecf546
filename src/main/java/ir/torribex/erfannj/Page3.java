/*
 * Its initializer sets layout at construction, before Page1.onCreate reads it.
 */
package ir.torribex.erfannj;

/** Page1 with its own layout. */
public class Page3 extends Page1 {
	{
		layout = R.layout.page3;
	}
}
