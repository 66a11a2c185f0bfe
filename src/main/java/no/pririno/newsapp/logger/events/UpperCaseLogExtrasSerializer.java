/*
 * Encodes a LogExtras under the LogExtras descriptor, so each field lands at the same element name
 * and index as with the default serializer, but always as a plain string. Enum fields are written
 * through their value field and String fields as themselves, each upper-cased. Only non-null
 * fields produce an element.
 */
package no.pririno.newsapp.logger.events;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeEncoder;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;

import logtypes.Action;
import logtypes.Actor;
import logtypes.Interaction;
import logtypes.Screen;

/**
 * Writes the fields of a LogExtras as upper-cased strings; the extras map is not written and decoding is not supported.
 */
public final class UpperCaseLogExtrasSerializer
        implements KSerializer {
    public static final UpperCaseLogExtrasSerializer INSTANCE;
    public static final KSerializer stringListSerializer;
    /**
     * The same descriptor object the LogExtras serializer reports: eight optional elements, of
     * which only the first seven are written here.
     */
    public static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        // Every decode attempt throws, so this serializer works for output only.
        throw new IllegalStateException("Operation not supported");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Throws ClassCastException for any value that is not a LogExtras.
        LogExtras extras = (LogExtras) value;
        // Reuses the LogExtras descriptor so that indices 0 to 6 line up with its element order.
        // Index 7 (extras) is never written.
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Null fields are skipped outright. There is no shouldEncodeElementDefault check here,
        // unlike in LogExtras.$serializer.
        Screen screen = extras.screen;
        if (screen != null) {
            // Uses the enum's value field rather than its name, upper-cased in the default locale,
            // so a value of "home" is written as "HOME".
            String upperScreen = screen.value.toUpperCase();
            output.encodeStringElement(serialDescriptor, 0, upperScreen);
        }
        Interaction interaction = extras.interaction;
        if (interaction != null) {
            String upperInteraction = interaction.value.toUpperCase();
            output.encodeStringElement(serialDescriptor, 1, upperInteraction);
        }
        String element = extras.element;
        if (element != null) {
            // element is already a String, so toString returns it unchanged before upper-casing.
            String upperElement = element.toString().toUpperCase();
            output.encodeStringElement(serialDescriptor, 2, upperElement);
        }
        Action action = extras.action;
        if (action != null) {
            String upperAction = action.value.toUpperCase();
            output.encodeStringElement(serialDescriptor, 3, upperAction);
        }
        Actor actor = extras.actor;
        if (actor != null) {
            String upperActor = actor.value.toUpperCase();
            output.encodeStringElement(serialDescriptor, 4, upperActor);
        }
        String selectedTab = extras.selectedTab;
        if (selectedTab != null) {
            String upperSelectedTab = selectedTab.toString().toUpperCase();
            output.encodeStringElement(serialDescriptor, 5, upperSelectedTab);
        }
        Screen previousScreen = extras.previousScreen;
        if (previousScreen != null) {
            String upperPreviousScreen = previousScreen.value.toUpperCase();
            output.encodeStringElement(serialDescriptor, 6, upperPreviousScreen);
        }
        output.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new UpperCaseLogExtrasSerializer();
        stringListSerializer = BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        // Calling Companion.serializer here initializes LogExtras.$serializer, whose static block
        // builds the descriptor, before this field is assigned.
        descriptor = LogExtras.Companion.serializer().getDescriptor();
    }
}
