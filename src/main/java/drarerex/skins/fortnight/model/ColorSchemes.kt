/*
 * Colour resource ids and a label drawable for each skin category; the entries carry the same
 * names as Categories, in the same order.
 */
package drarerex.skins.fortnight.model

import drarerex.skins.fortnight.R

enum class ColorSchemes(
    val primaryColor: Int,
    val primaryLightColor: Int,
    val titleLightColor: Int,
    val labelId: Int
) {
    /**
     * ALL puts -1 in labelId instead of a drawable id, so it has no category label shape.
     */
    ALL(
        R.color.all_primary,
        R.color.all_primary_light,
        R.color.all_title_light,
        -1
    ),
    LEGENDARY(
        R.color.legendary_primary,
        R.color.legendary_primary_light,
        R.color.legendary_title_light,
        R.drawable.shape_category_legendary
    ),
    EPIC(
        R.color.epic_primary,
        R.color.epic_primary_light,
        R.color.epic_title_light,
        R.drawable.shape_category_epic
    ),
    RARE(
        R.color.rare_primary,
        R.color.rare_primary_light,
        R.color.rare_title_light,
        R.drawable.shape_category_rare
    ),
    UNCOMMON(
        R.color.uncommon_primary,
        R.color.uncommon_primary_light,
        R.color.uncommon_title_light,
        R.drawable.shape_category_uncommon
    )
}
