package app.favourites

import java.io.Serializable

// Image URLs of a favourite entry
class ImageUrls(val img_url: String, val low_img_url: String) : Serializable
