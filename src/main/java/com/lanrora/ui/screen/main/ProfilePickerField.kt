/*
 * Lists, as a file-private enum, fifteen profile attributes such as height, religion and party
 * style.
 */
package com.lanrora.ui.screen.main

private enum class ProfilePickerField {
    HEIGHT,
    WEIGHT,
    EDUCATION,
    GOAL,
    SEXUALITY,
    RELATIONSHIP_STATUS,
    NATIONALITY,
    ETHNICITY,
    RELIGION,
    POLITICS,
    PERSONALITY,
    FAVORITE_MUSIC,
    BODY_TYPE,
    TATTOOS,
    PARTY_STYLE,
}
