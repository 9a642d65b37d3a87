// Stand-in for the Hyphenate chat SDK (hyphenate-chat): client options (none needed by this stand-in).
package com.hyphenate.chat;

/**
 * Holds no settings here, unlike the Hyphenate SDK, whose EMOptions carries options such as
 * auto-login.
 */
public class EMOptions {
}
