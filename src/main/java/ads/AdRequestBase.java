/*
 * Abstract listener type with no members of its own, a d_2 of a_2, which AdLoadTask passes into
 * the load call.
 */
package ads;

import ads.a_2;
import j1.d_2;

public abstract class AdRequestBase extends d_2<a_2> {
}
