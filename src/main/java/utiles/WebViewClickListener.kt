package utiles

/**
 * Listener a ClickableWebView accepts for clicks on its content.
 */
interface WebViewClickListener
