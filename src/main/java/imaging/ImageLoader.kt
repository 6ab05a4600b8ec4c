package imaging

/**
 * Loads the pictures of mods and promoted apps: Picasso.
 */
typealias ImageLoader = com.squareup.picasso.Picasso
