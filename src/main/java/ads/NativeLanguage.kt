package ads

/**
 * Remote config "nativeLanguage": 0 turns the language screen's native ad off.
 */
var nativeLanguage = 1
