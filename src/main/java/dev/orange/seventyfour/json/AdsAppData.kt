package dev.orange.seventyfour.json

/**
 * One promoted app: its picture and the link that a tap opens.
 */
class AdsAppData(val img: String = "", val link: String = "")

/**
 * The API's answer to the promoted-apps request: a JSON array of apps.
 */
class AdsAppList : ArrayList<AdsAppData>()
