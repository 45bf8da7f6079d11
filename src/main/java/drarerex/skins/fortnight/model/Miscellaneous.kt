/*
 * Immutable record of six descriptive fields, with patchAdded as a Float.
 */
package drarerex.skins.fortnight.model

data class Miscellaneous(
    val id: String,
    val availability: String,
    val patchAdded: Float,
    val rarity: String,
    val source: String,
    val character: String,
)
