package app.proto;

/** An enum with a wire number (the messaging event enums), as firebase-encoders-proto's ProtoEnum. */
public interface NumberedEnum {
    int getValue();
}
