// Stand-in for a Firebase Cloud Messaging message (not served here).
package com.google.firebase.messaging;

public class RemoteMessage {
}
