// Stand-in for the Firebase SDK (not served here): the receiver for Firebase Kotlin extensions.
package com.google.firebase.ktx

object Firebase
