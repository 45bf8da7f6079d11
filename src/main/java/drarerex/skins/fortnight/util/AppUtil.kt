/*
 * Declares one public top-level compile-time string constant.
 */
package drarerex.skins.fortnight.util

/**
 * Being const, the value is inlined wherever it is used.
 */
const val TAG = "MyApp"
