package com.garvatro.citibike.smartbikenfc;

import android.nfc.cardemulation.HostApduService;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * Implement the NFC behaviour exposed by the SmartBike. This encapsulates the various behaviours
 * used to both select and not select the SmartUnlock NFC application based on a bike code.
 */
public class NfcHostApduServiceBehaviour {

    private static final String TAG = "NfcServiceBehaviour";

    /** Expected application selection APDU **/
    public static final byte[] NFC_APP_SELECTED = new byte[] {
            (byte) 0x00, // CLA Class
            (byte) 0xA4, // INS Instruction
            (byte) 0x04, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x07, // Length
            (byte) 0xf0, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05, (byte) 0x06,
            (byte) 0x00  // Le  Maximum number of bytes expected in the next response
    };

    /** APDU for authentication challenge to be sent to a bike **/
    public static final byte[] NFC_CHALLENGE = new byte[] {
            (byte) 0x00, // CLA Class
            (byte) 0xCA, // INS Instruction
            (byte) 0x01, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x08  // Le  Maximum number of bytes expected in the next response
    };

    /** Expected status word APDU when application and bike key are correct **/
    public static final byte[] RESPONSE_ACKNOWLEDGE = new byte[] {
            (byte) 0x90, (byte) 0x00
    };

    /** Expected APDU header of the bike key confirmation **/
    public static final byte[] NFC_CONFIRMATION_HEADER = new byte[] {
            (byte) 0x00, // CLA Class
            (byte) 0xDA, // INS Instruction
            (byte) 0x01, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x0A, // Length
            (byte) 0x8D,
            (byte) 0xD8,
            // followed by 8 bytes (BIKE_KEY_LENGTH) of the current "challenge response" data (bike key)
    };

    public static final byte ISO7816_INS_SELECT_FILE = (byte) 0xA4;
    public static final byte ISO7816_INS_GET_DATA = (byte) 0xCA;
    public static final byte ISO7816_INS_PUT_DATA = (byte) 0xDA;

    /**
     * Length of the key echoed in the confirmation APDU. The 7 header bytes plus 8 key bytes give
     * the 15-byte command matched below.
     */
    public static final int BIKE_KEY_LENGTH = 8;

    public static final int RESULT_ERROR = 1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_UNKNOWN = -1;

    /**
     * Only a valid confirmation sets STATE_SUCCESS. Every other command, including select and
     * challenge, puts the state back to waiting.
     */
    private static final int STATE_WAITING = 0;
    private static final int STATE_SUCCESS = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_WAITING, STATE_SUCCESS})
    private @interface State {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RESULT_SUCCESS, RESULT_ERROR, RESULT_UNKNOWN})
    @interface Result {}

    private boolean mAlwaysOn;
    private boolean mEnabled;

    private int mState = STATE_WAITING;
    private byte[] mBikeKey;

    /**
     * Turning always-on off resets the state even while the behaviour is still enabled.
     */
    public void setAlwaysOn(boolean alwaysOn) {
        mAlwaysOn = alwaysOn;

        if (!mAlwaysOn) {
            setState(STATE_WAITING);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Disabling resets the state only when always-on is off.
     */
    public void setEnabled(boolean value) {
        mEnabled = value;

        if (!mAlwaysOn && !mEnabled) {
            setState(STATE_WAITING);
        }
    }

    /**
     * Returns a copy of the stored array, which carries the two status bytes after the key. An
     * 8-byte key comes back as 10 bytes.
     */
    @Nullable
    public byte[] getBikeKey() {
        if (mBikeKey == null) {
            return null;
        } else {
            return Arrays.copyOf(mBikeKey, mBikeKey.length);
        }
    }

    public void setBikeKey(@Nullable byte[] value) {
        Log.v(TAG, "setBikeKey " + (value == null ? "null" : "set"));

        if (value == null) {
            mBikeKey = null;
        } else {
            // Stores the key with the success status word appended, so the challenge reply can be
            // returned as is: the key bytes, then 0x90 0x00.
            mBikeKey = Arrays.copyOf(value, value.length + RESPONSE_ACKNOWLEDGE.length);
            System.arraycopy(RESPONSE_ACKNOWLEDGE, 0, mBikeKey, value.length, RESPONSE_ACKNOWLEDGE.length);
        }
    }

    @Nullable
    public byte[] processCommandApdu(byte[] commandApdu) {
        // With neither flag set, or with no key, every command gets null and the state is left
        // unchanged.
        if ((!mAlwaysOn && !mEnabled) || mBikeKey == null) {
            Log.v(TAG, "processCommandApdu not always on or not enabled or bike key null, return null");
            return null;
        }

        if (Arrays.equals(NFC_APP_SELECTED, commandApdu)) {
            // return value: status word (whether app was selected or not)
            mState = STATE_WAITING;
            return RESPONSE_ACKNOWLEDGE;
        } else if (Arrays.equals(NFC_CHALLENGE, commandApdu)) {
            // return value: bike key plus status word
            mState = STATE_WAITING;
            return mBikeKey;
        }

        // Only a command of exactly header plus key length is checked as a confirmation. Any other
        // length is unhandled.
        if (commandApdu != null && commandApdu.length == NFC_CONFIRMATION_HEADER.length + BIKE_KEY_LENGTH) {
            // Process confirmation header
            for (int i=0;i<NFC_CONFIRMATION_HEADER.length;i++) {
                if (NFC_CONFIRMATION_HEADER[i] != commandApdu[i]) {
                    Log.v(TAG, "processCommandApdu confirmation header mismatch, return null");

                    mState = STATE_WAITING;
                    return null;
                }
            }
            // Process bike key
            for (int i=0;i<BIKE_KEY_LENGTH;i++) {
                // Compares against the first BIKE_KEY_LENGTH bytes of the stored array, which
                // excludes the appended status word.
                if (commandApdu[NFC_CONFIRMATION_HEADER.length + i] != mBikeKey[i]) {
                    Log.v(TAG, "processCommandApdu confirmation header mismatch, return null");
                    mState = STATE_WAITING;
                    return null;
                }
            }

            // return value: status word
            mState = STATE_SUCCESS;
            return RESPONSE_ACKNOWLEDGE;
        } else {
            Log.v(TAG, "processCommandApdu unhandled " + Arrays.toString(commandApdu) + ", return null");

            mState = STATE_WAITING;
            return null;
        }
    }

    /**
     * The reason is only logged. The result depends on whether the last processed command was a
     * valid confirmation, and the state is not reset here.
     */
    @Result
    public int onDeactivated(int reason) {
        if ((!mAlwaysOn && !mEnabled) || mBikeKey == null) {
            Log.v(TAG, "onDeactivated not always on or not enabled or bike key null, return unknown");
            return RESULT_UNKNOWN;
        }

        String reasonName;

        switch(reason) {
            case HostApduService.DEACTIVATION_LINK_LOSS: {
                reasonName = "DEACTIVATION_LINK_LOSS";
                break;
            }

            case  HostApduService.DEACTIVATION_DESELECTED: {
                reasonName = "DEACTIVATION_DESELECTED";
                break;
            }

            default: {
                reasonName = "UNKNOWN";
                break;
            }
        }

        Log.v(TAG, "onDeactivated reason=" + reasonName + " mState=" + mState);

        if (mState != STATE_SUCCESS) {
            return RESULT_ERROR;
        } else {
            return RESULT_SUCCESS;
        }
    }

    private void setState(@State int value) {
        Log.v(TAG, "setState state=" + value);

        mState = value;
    }
}
