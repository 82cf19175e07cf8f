/* Stand-in for the Tapsell ad service, which no registry here serves. */
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
