package web

object UrlBuilder {
    /**
     * Joins the parts as given, e.g. ("https://host/api/", "ranking/", "?api_key=K") gives
     * "https://host/api/ranking/?api_key=K".
     */
    fun build(base: String, path: String, query: String): String = base + path + query
}
