package dev.orange.seventyfour.json

/**
 * One mod: a WordPress-style post of the API. downloaded, viewed, tagOne and tagTwo are set by
 * ModsResponseListener; sticky posts form the popular row.
 */
class ModData(
    val id: Int = 0,
    val title: Title = Title(),
    val jetpack_featured_media_url: String = "",
    val sticky: Boolean = false,
    val tags: List<Int> = emptyList(),
    val file_url: String = ""
) {

    class Title(val rendered: String = "")

    var downloaded = false
    var viewed = false
    var tagOne = ""
    var tagTwo = ""
}

/**
 * The API's answer to the mods request: a JSON array of posts.
 */
class ModsList : ArrayList<ModData>()
