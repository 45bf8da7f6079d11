/*
 * Fixed skin categories, each pairing a numeric id with its display title.
 */
package drarerex.skins.fortnight.model

enum class Categories(val id: Int, val title: String) {
    ALL(0, "All"),
    LEGENDARY(1, "Legendary"),
    EPIC(2, "Epic"),
    RARE(3, "Rare"),
    UNCOMMON(4, "Uncommon"),
}
