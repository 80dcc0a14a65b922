/*
 * Supplies MessageFormatWrapper to a Dagger object graph through a binding with no dependencies,
 * so get can build an instance directly without any attach step.
 */
package com.amazon.settings.systemupdates.util.wrappers;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * MessageFormatWrapper adapter to use dagger dependency injection.
 */
public final class MessageFormatWrapper$$InjectAdapter extends Binding<MessageFormatWrapper> implements Provider<MessageFormatWrapper> {

    /**
     * Constructor for MessageFormatWrapper adapter.
     */
    public MessageFormatWrapper$$InjectAdapter() {
        // The false flag leaves this binding unscoped, so each request to the graph gets its own
        // MessageFormatWrapper.
        super("com.amazon.settings.systemupdates.util.wrappers.MessageFormatWrapper",
                "members/com.amazon.settings.systemupdates.util.wrappers.MessageFormatWrapper",
                false, MessageFormatWrapper.class);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public MessageFormatWrapper get() {
        // get needs no linked bindings, so it works even if attach was never called.
        MessageFormatWrapper result = new MessageFormatWrapper();
        return result;
    }
}
