/*
 * Holds the optional context of one logging event (screen, interaction, element, action, actor,
 * selected tab, previous screen and a string map of extras) and converts it to and from
 * kotlinx.serialization structures. The nested $serializer owns a descriptor whose eight element
 * indices match both the childSerializers array and the presence bits that deserialize collects
 * and passes to the flag-taking constructor, so those three orderings must change together. The
 * Companion factories build common shapes through the plain constructor. toString joins the first
 * four fields into an upper-case event name.
 */
package no.pririno.newsapp.logger.events;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.EnumsKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import logtypes.Action;
import logtypes.Actor;
import logtypes.Interaction;
import logtypes.Screen;

import kotlin.collections.MapsKt;

/**
 * Immutable value: every field is final and any of them may be null, and equality and hashing
 * cover all eight fields.
 */
public final class LogExtras {
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position 0 to 7. Slots 2 and 5 are null because those String elements use
     * StringSerializer.INSTANCE directly. Slots 0 and 6 each get their own Screen enum serializer
     * built under the same serial name, and slot 7 handles the extras as a String-to-String map.
     */
    public static final KSerializer[] childSerializers = {
            EnumsKt.createSimpleEnumSerializer("no.pririno.newsapp.logger.events.LogExtras.Screen", Screen.values()),
            EnumsKt.createSimpleEnumSerializer("no.pririno.newsapp.logger.events.LogExtras.Interaction", Interaction.values()), null,
            EnumsKt.createSimpleEnumSerializer("no.pririno.newsapp.logger.events.LogExtras.Action", Action.values()),
            EnumsKt.createSimpleEnumSerializer("no.pririno.newsapp.logger.events.LogExtras.Actor", Actor.values()), null,
            EnumsKt.createSimpleEnumSerializer("no.pririno.newsapp.logger.events.LogExtras.Screen", Screen.values()),
            new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)};
    public final Screen screen;
    public final Interaction interaction;
    public final String element;
    public final Action action;
    public final Actor actor;
    public final String selectedTab;
    public final Screen previousScreen;
    /**
     * May be null; when filled by the generated serializer it holds String keys and String values.
     */
    public final Map extras;

    /**
     * Used by $serializer.deserialize. Bit n of serializationFlags marks element n as present in
     * the input, and each field whose bit is clear becomes null whatever argument was passed for
     * it. For example, flags 0x05 keeps screen and element and nulls the other six. Every default
     * is null and the decoder leaves absent values null, so the result matches passing the decoded
     * values straight through.
     */
    public LogExtras(int serializationFlags, Screen screen, Interaction interaction, String element, Action action, Actor actor, String selectedTab, Screen previousScreen, Map extras) {
        if ((serializationFlags & 1) == 0) {
            this.screen = null;
        } else {
            this.screen = screen;
        }
        if ((serializationFlags & 2) == 0) {
            this.interaction = null;
        } else {
            this.interaction = interaction;
        }
        if ((serializationFlags & 4) == 0) {
            this.element = null;
        } else {
            this.element = element;
        }
        if ((serializationFlags & 8) == 0) {
            this.action = null;
        } else {
            this.action = action;
        }
        if ((serializationFlags & 16) == 0) {
            this.actor = null;
        } else {
            this.actor = actor;
        }
        if ((serializationFlags & 32) == 0) {
            this.selectedTab = null;
        } else {
            this.selectedTab = selectedTab;
        }
        if ((serializationFlags & 64) == 0) {
            this.previousScreen = null;
        } else {
            this.previousScreen = previousScreen;
        }
        if ((serializationFlags & 128) == 0) {
            this.extras = null;
        } else {
            this.extras = extras;
        }
    }

    /**
     * Builds an event name from screen, interaction, element and action only, skipping null ones
     * and putting an underscore before every part after the first, then upper-cases the whole text
     * in the default locale. With only element "share" set and an action whose string form is
     * "tap", the result is "SHARE_TAP". With all four null it is the empty string.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        Screen screen = this.screen;
        if (screen != null) {
            // The builder's length decides whether a separator is needed. An element of ""
            // therefore adds nothing and does not count as a first part, so the next field gets no
            // leading underscore.
            builder.append(builder.length() > 0 ? "_" + screen : screen);
        }
        Interaction interaction = this.interaction;
        if (interaction != null) {
            builder.append(builder.length() > 0 ? "_" + interaction : interaction);
        }
        String element = this.element;
        if (element != null) {
            builder.append(builder.length() > 0 ? "_".concat(element) : element);
        }
        Action action = this.action;
        if (action != null) {
            builder.append(builder.length() > 0 ? "_" + action : action);
        }
        return builder.toString().toUpperCase();
    }

    public LogExtras(Screen screen, Interaction interaction, String element, Action action, Actor actor, String selectedTab, Screen previousScreen, Map extras) {
        this.screen = screen;
        this.interaction = interaction;
        this.element = element;
        this.action = action;
        this.actor = actor;
        this.selectedTab = selectedTab;
        this.previousScreen = previousScreen;
        this.extras = extras;
    }

    /**
     * Enum fields are compared by identity, which works because each enum constant is a single
     * instance. element, selectedTab and extras use Intrinsics.areEqual, which treats two nulls as
     * equal and otherwise calls equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogExtras)) {
            return false;
        }
        if (this.screen != ((LogExtras) other).screen) {
            return false;
        }
        if (this.interaction != ((LogExtras) other).interaction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.element, ((LogExtras) other).element)) {
            return false;
        }
        if (this.action != ((LogExtras) other).action) {
            return false;
        }
        if (this.actor != ((LogExtras) other).actor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedTab, ((LogExtras) other).selectedTab)) {
            return false;
        }
        if (this.previousScreen != ((LogExtras) other).previousScreen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extras, ((LogExtras) other).extras)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same eight fields as equals, in declaration order, with the usual
        // multiply-by-31 step and null counted as 0, so equal objects hash alike. Overflow simply
        // wraps.
        int result = this.screen == null ? 0 : this.screen.hashCode();
        result = result * 31 + (this.interaction == null ? 0 : this.interaction.hashCode());
        result = result * 31 + (this.element == null ? 0 : this.element.hashCode());
        result = result * 31 + (this.action == null ? 0 : this.action.hashCode());
        result = result * 31 + (this.actor == null ? 0 : this.actor.hashCode());
        result = result * 31 + (this.selectedTab == null ? 0 : this.selectedTab.hashCode());
        result = result * 31 + (this.previousScreen == null ? 0 : this.previousScreen.hashCode());
        result = result * 31 + (this.extras == null ? 0 : this.extras.hashCode());
        return result;
    }

    /**
     * Serializer singleton for LogExtras; Companion.serializer hands out INSTANCE.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Eight elements, each added as optional (second argument true), so input may omit any
            // of them. The order of the addElement calls fixes indices 0 to 7, which the flag bits
            // and childSerializers slots follow.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("no.pririno.newsapp.logger.events.LogExtras",
                    INSTANCE, 8);
            serialDescriptor.addElement("screen", true);
            serialDescriptor.addElement("interaction", true);
            serialDescriptor.addElement("element", true);
            serialDescriptor.addElement("action", true);
            serialDescriptor.addElement("actor", true);
            serialDescriptor.addElement("selectedTab", true);
            serialDescriptor.addElement("previousScreen", true);
            serialDescriptor.addElement("extras", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        /**
         * Wraps each per-element serializer as nullable, filling slots 2 and 5 with
         * StringSerializer because the shared array holds null there.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = LogExtras.childSerializers;
            KSerializer screenSerializer = BuiltinSerializersKt.getNullable(serializers[0]);
            KSerializer interactionSerializer = BuiltinSerializersKt.getNullable(serializers[1]);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{screenSerializer, interactionSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(serializers[3]),
                    BuiltinSerializersKt.getNullable(serializers[4]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(serializers[6]), BuiltinSerializersKt.getNullable(serializers[7])};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload below; a value that is
            // not a LogExtras throws ClassCastException.
            serialize(encoder, (LogExtras) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // LogExtras has no type parameters, so the list is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Reads elements in whatever order the decoder yields their indices, until it returns -1
         * (CompositeDecoder.DECODE_DONE). It then hands the values and the presence bits to the
         * flag-taking constructor. Each decode call receives the value read so far for that
         * element as its previous value.
         */
        @Override
        public LogExtras deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = LogExtras.childSerializers;
            Screen screen = null;
            Interaction interaction = null;
            String element = null;
            Action action = null;
            Actor actor = null;
            String selectedTab = null;
            Screen previousScreen = null;
            Map extras = null;
            // one bit per element that was present in the input
            int serializationFlags = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        screen = (Screen) input.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], screen);
                        serializationFlags |= 1;
                        continue;
                    case 1:
                        interaction = (Interaction) input.decodeNullableSerializableElement(serialDescriptor, 1, serializers[1], interaction);
                        serializationFlags |= 2;
                        continue;
                    case 2:
                        element = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, element);
                        serializationFlags |= 4;
                        continue;
                    case 3:
                        action = (Action) input.decodeNullableSerializableElement(serialDescriptor, 3, serializers[3], action);
                        serializationFlags |= 8;
                        continue;
                    case 4:
                        actor = (Actor) input.decodeNullableSerializableElement(serialDescriptor, 4, serializers[4], actor);
                        serializationFlags |= 0x10;
                        continue;
                    case 5:
                        selectedTab = (String) input.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, selectedTab);
                        serializationFlags |= 0x20;
                        continue;
                    case 6:
                        previousScreen = (Screen) input.decodeNullableSerializableElement(serialDescriptor, 6, serializers[6], previousScreen);
                        serializationFlags |= 0x40;
                        continue;
                    case 7:
                        extras = (Map) input.decodeNullableSerializableElement(serialDescriptor, 7, serializers[7], extras);
                        serializationFlags |= 0x80;
                        continue;
                    default:
                        // Any index outside 0 to 7, including negative codes other than -1, fails
                        // with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // Reached only when the loop ends normally, closing the structure opened by
            // beginStructure before the object is built.
            input.endStructure(serialDescriptor);
            return new LogExtras(serializationFlags, screen, interaction, element, action, actor, selectedTab, previousScreen, extras);
        }

        /**
         * Writes elements in index order 0 to 7 with the same serializers that deserialize reads
         * with, so output from here decodes back to an equal object.
         */
        public void serialize(Encoder encoder, LogExtras value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = LogExtras.childSerializers;
            // Each field is written when it is non-null, or for every field when
            // output.shouldEncodeElementDefault returns true. Otherwise null fields are left out.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.screen != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, serializers[0], value.screen);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.interaction != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, serializers[1], value.interaction);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.element != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.element);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || value.action != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, serializers[3], value.action);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || value.actor != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, serializers[4], value.actor);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || value.selectedTab != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.selectedTab);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || value.previousScreen != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, serializers[6], value.previousScreen);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || value.extras != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, serializers[7], value.extras);
            }
            output.endStructure(serialDescriptor);
        }
    }

    /**
     * Factories for common event shapes, plus access to the serializer singleton.
     */
    public static final class Companion {

        /**
         * The only non-null field is extras, a one-entry map from "errorInfo" to the argument. A
         * null errorInfo still produces that entry, with a null value.
         */
        public static LogExtras ofErrorInfo(String errorInfo) {
            return new LogExtras(null, null, null, null, null, null, null, MapsKt.mapOf(new Pair("errorInfo", errorInfo)));
        }

        // bit 0x10 of the defaults mask replaces the given actor with Actor.System
        public static LogExtras ofActor(Companion companion, Actor actor, Map extras, int defaults) {
            // For example, defaults 0x10 yields Actor.System whatever actor was passed, while
            // defaults 0 keeps the argument, even a null one.
            Actor chosenActor = (defaults & 0x10) != 0 ? Actor.System : actor;
            return new LogExtras(null, null, null, null, chosenActor, null, null, extras);
        }

        // bits 0x20 and 0x40 of the defaults mask clear the previous screen and the extras
        public static LogExtras ofInteraction(Companion companion, Screen screen, Interaction interaction, String element, Action action,
                Screen previousScreen, Map extras, int defaults) {
            Screen chosenPreviousScreen = (defaults & 0x20) != 0 ? null : previousScreen;
            Map chosenExtras = (defaults & 0x40) != 0 ? null : extras;
            // Actor is always User and selectedTab always null here. With defaults 0x60 both
            // previousScreen and extras become null; with 0x20 only previousScreen does.
            return new LogExtras(screen, interaction, element, action, Actor.User, null, chosenPreviousScreen, chosenExtras);
        }

        public final KSerializer serializer() {
            // Returns the same singleton on every call, so its descriptor object is shared with
            // every caller.
            return $serializer.INSTANCE;
        }
    }
}
