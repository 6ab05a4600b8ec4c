package k6

/**
 * Text helpers.
 */
object i_2 {

    /**
     * The API address without the white space around it.
     */
    fun Z(address: String) = address.trim()
}
