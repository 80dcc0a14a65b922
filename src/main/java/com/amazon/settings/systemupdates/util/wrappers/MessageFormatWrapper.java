/*
 * Formats text with String.format through an injectable instance, so format("%s-%s", "a", "b")
 * returns "a-b".
 */
package com.amazon.settings.systemupdates.util.wrappers;

import javax.inject.Inject;

/**
 * Wrapper class for java.lang.String.format
 */
public class MessageFormatWrapper {
    @Inject
    public MessageFormatWrapper() {}
    
    public String format(final String string, final Object... args) {
      return String.format(string, args);
    }

}
