package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import androidx.compose.animation.f_2;

import com.stripe.android.core.StripeError;
import com.stripe.android.core.exception.StripeException;
import com.stripe.android.financialconnections.exception.FinancialConnectionsError;
import com.stripe.android.financialconnections.exception.WebAuthFlowFailedException;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.EllipticCurve;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;

import chars.RadixChecker;
import collections.Arrays2;
import collections.Maps;
import collections.StringUtils;
import core.Pair;
import core.UInt;
import core.ULong;
import coroutines.Continuation2;
import coroutines.CoroutineContext;
import descriptors.ClassDescriptor;
import functions.Function2;
import runtime.FunctionTypeChecks;
import runtime.Intrinsics;
import scopes.ContinuationWrapper;
import suspension.CoroutineSingletons;
import text.TextUtils2;
import threading.ThreadContext;
import typemodel.FlexibleTypeRef;
import typemodel.KotlinTypeRef;
import types.SimpleTypeRef;
import types.TypeConstructor;
import types.TypeSupplier;
import typesystem.TypeSystem;
import typesystem.TypeSystemContext;
import unnamed.StackTraces;
import unnamed.TextConcat;

/**
 * Static helpers with no instance state; the only shared mutable value is the loggingEnabled flag.
 */
public class ContactValueFactory 
{
    /**
     * Defaults to false, so logInfo and logError write nothing until a caller sets it.
     */
    public static boolean loggingEnabled;

    public static void logInfo(String message) 
    {
        if (loggingEnabled) {
            Log.i("JsBridge2", message);
        }
    }

    public static void logError(String message, JSONException e) 
    {
        if (loggingEnabled) {
            Log.e("JsBridge2", message, e);
            // The trace is written a second time as plain text in its own log entry.
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Zero and negative values throw IllegalArgumentException; any value of 1 or more passes.
     */
    public static final void checkParallelism(int parallelism) {
        boolean valid = true;
        if (parallelism < 1) {
            valid = false;
        }
        if (!valid) {
            String message = TextConcat.concat("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }

    // Walks classifiers and type-variable bounds, skipping constructors already visited.
    public static final KotlinTypeRef findRepresentative(KotlinTypeRef kotlinTypeRef, HashSet hashSet) {
        TypeSystemContext typeSystemContext = TypeSystemContext.instance;
        TypeConstructor typeConstructor = typeSystemContext.typeConstructor(kotlinTypeRef);
        // A constructor already in the set yields null. This stops endless recursion through
        // cyclic bounds, so the same set must be passed down the whole walk.
        if (!hashSet.add(typeConstructor)) {
            return null;
        }
        ClassDescriptor classDescriptor = TypeSystem.instance.getClassifier(typeConstructor);
        KotlinTypeRef result;
        // For a class, the walk continues through its default type, and a null from that walk is
        // passed up unchanged.
        if (classDescriptor != null) {
            SimpleTypeRef defaultType = TypeSystem.instance.getDefaultType(classDescriptor);
            result = findRepresentative(defaultType, hashSet);
            if (result == null) {
                return null;
            }
            boolean defaultTypeNullable = TypeSystem.instance.isTypeVariable(typeSystemContext.typeConstructor(defaultType))
                    || (defaultType instanceof FlexibleTypeRef && TypeSystem.instance.isMarkedNullable((FlexibleTypeRef) defaultType));
            // If the input, the default type and the result are all nullable, the nullable default
            // type is returned instead of the result.
            if (result instanceof FlexibleTypeRef && TypeSystem.instance.isMarkedNullable((FlexibleTypeRef) result)
                    && TypeSystem.instance.isNullable(kotlinTypeRef) && defaultTypeNullable) {
                return typeSystemContext.makeNullable(defaultType);
            }
            if (!TypeSystem.instance.isNullable(result) && typeSystemContext.isDefinitelyNotNull(kotlinTypeRef)) {
                return typeSystemContext.makeNullable(result);
            }
        } else {
            // A constructor that is neither a class nor a type variable ends the walk with the
            // input type itself.
            if (!TypeSystem.instance.isTypeVariable(typeConstructor)) {
                return kotlinTypeRef;
            }
            TypeSupplier supplier = TypeSystem.instance.getUnderlyingSupplier(kotlinTypeRef);
            // A type variable with no underlying supplier gives null.
            if (supplier == null) {
                return null;
            }
            result = findRepresentative(supplier, hashSet);
            if (result == null) {
                return null;
            }
            // A nullable type variable stays as it is when its bound is already nullable;
            // otherwise its bound is returned made nullable.
            if (TypeSystem.instance.isNullable(kotlinTypeRef)) {
                if (TypeSystem.instance.isNullable(result)
                        || result instanceof FlexibleTypeRef && TypeSystem.instance.isMarkedNullable((FlexibleTypeRef) result)) {
                    return kotlinTypeRef;
                }
                return typeSystemContext.makeNullable(result);
            }
        }
        return result;
    }
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates, so 3 dp at density 1.75 gives
     * 5.25, which becomes 5.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }
    /**
     * A toIndex equal to size is allowed, since it is an exclusive end.
     */
    public static final void checkToIndex(int toIndex, int size) {
        String message;
        if (!(toIndex <= size)) {
            message = f_2.b("toIndex (", toIndex, ") is greater than size (", size, ").");
            throw new IndexOutOfBoundsException(message);
        }
    }
    /**
     * Standard Base64 with '=' padding and no line breaks. Empty input gives "", and 4 bytes give
     * 8 characters with the last two being "==".
     */
    public static String base64Encode(byte[] input) {
        byte[] data = input;
        // Zero bytes added to reach a multiple of 3: length 4 gives 2, length 5 gives 1, and
        // length 6 gives 0.
        int paddingMod3 = (3 - (data.length % 3)) % 3;
        byte[] paddedInput = new byte[(data.length + paddingMod3)];
        System.arraycopy(data, 0, paddedInput, 0, data.length);

        StringBuilder sb = new StringBuilder();
        // The loop is bounded by the original length but reads the padded copy, so i + 1 and i + 2
        // stay in range and read zeros.
        for (int i = 0; i < data.length; i += 3) {
            int idx = ((paddedInput[i] & 255) << 16) + ((paddedInput[i + 1] & 255) << 8) + (paddedInput[i + 2] & 255);
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 18) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 12) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((idx >> 6) & 63));
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(idx & 63));
        }
        // The characters built from zero padding are replaced one for one by '=', so 1 padding
        // byte gives one '=' and 2 give "==".
        String str = sb.substring(0, sb.length() - paddingMod3) + "==".substring(0, paddingMod3);
        return str;
    }
    /**
     * Tests y^2 = x^3 + ax + b (mod p). The curve field must be an ECFieldFp; any other field type
     * throws ClassCastException on the cast.
     */
    public static boolean isOnCurve(BigInteger x, BigInteger y, ECParameterSpec ecParams) {
        EllipticCurve curve = ecParams.getCurve();
        BigInteger a = curve.getA();
        BigInteger b = curve.getB();
        BigInteger p = ((ECFieldFp) curve.getField()).getP();
        BigInteger leftSide = y.pow(2).mod(p);
        BigInteger rightSide = x.pow(3).add(a.multiply(x)).add(b).mod(p);
        boolean result = leftSide.equals(rightSide);
        return result;
    }
    /**
     * Matching on the canonical name needs no reference to the class itself. Subclasses match too,
     * because superclasses are walked until null.
     */
    public static final boolean isProcessCanceled(Throwable throwable) {
        Class cls = throwable.getClass();
        while (!Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                return false;
            }
        }
        return true;
    }
    public static void requireTrue(boolean b)
    {
        if(!b)
            throw new IllegalArgumentException("Must be true");
    }
    /**
     * hasapp and canjoin are always 1, while blocked, mute and ismycontact are always 0 and email
     * is always "". Note that about goes to status and registered_name goes to contactwithcc.
     */
    public static ContentValues buildContactValues(String jid, String name, String about, int isContactInt, int isWhatsApp, int isContactAdmin, String phone, int cwc, int ods, String bcn, int consentStatus, String image, String registered_name, int fanCount, int teamId) {
        ContentValues cv = new ContentValues();
        cv.put("jid", jid);
        cv.put("nickname", name);
        cv.put("status", about);
        cv.put("hasapp", 1);
        cv.put("contacttype", isContactInt);
        cv.put("ischatavailable", isWhatsApp);
        cv.put("isadmin", isContactAdmin);
        cv.put("contactno", phone);
        cv.put("canjoin", 1);
        cv.put("supportteam", cwc);
        cv.put("opponentteam", ods);
        cv.put("banternickname", bcn);
        cv.put("share_info", consentStatus);
        cv.put("blocked", 0);
        cv.put("mute", 0);
        cv.put("avatar", image);
        cv.put("email", "");
        cv.put("ismycontact", 0);
        cv.put("contactwithcc", registered_name);
        cv.put("fancount", fanCount);
        cv.put("userteam", teamId);
        return cv;
    }
    public static ContentValues buildBlockValues(int status, long time, long time2) {
        ContentValues cv = new ContentValues();
        cv.put("blocked", status);
        cv.put("blockedtime", time);
        cv.put("unblockedtime", time2);
        return cv;
    }
    /**
     * Column names differ from parameter names here: canJoinInt goes to ischatavailable, flag to
     * canjoin, subscribedStatus to nickname and username to avatar.
     */
    public static ContentValues buildTeamValues(int typeInt, int teamId, int supportId, int oppId, int canJoinInt, int fanCount, int flag, String subscribedStatus, String username) {
        ContentValues cv = new ContentValues();
        cv.put("contacttype", typeInt);
        cv.put("userteam", teamId);
        cv.put("supportteam", supportId);
        cv.put("opponentteam", oppId);
        cv.put("ischatavailable", canJoinInt);
        cv.put("fancount", fanCount);
        cv.put("canjoin", flag);
        cv.put("nickname", subscribedStatus);
        cv.put("avatar", username);
        return cv;
    }

    /**
     * Null and "" both throw, but a string of only spaces passes.
     */
    public static void requireNotEmpty(String str)
    {
        if(str==null || str.length() == 0)
        {
            throw new IllegalArgumentException("String must not be empty");
        }
    }
    public static void requireNotEmptyWithMessage(String str, String message)
    {
        if(str==null|| str.length()==0)
        {
            throw new IllegalArgumentException(message);
        }
    }
    public static void requireNotNull(Object obj)
    {
        if(obj==null)
            throw new IllegalArgumentException("Object must not be null");
    }
    /**
     * Every branch returns the same five keys: error, error_type, error_stacktrace, error_message
     * and code. The instanceof checks run in order, so the first match wins.
     */
    public static final Map errorToMap(String message, Throwable throwable) {
        String stackTrace;
        String str = "code";
        String messageText;
        String code;
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        if (throwable instanceof WebAuthFlowFailedException) {
            // In this branch error and error_type hold the same field, the message is not passed
            // through take, and code is null.
            return Maps.mapOf(new Pair("error", ((WebAuthFlowFailedException) throwable).c), new Pair("error_type", ((WebAuthFlowFailedException) throwable).c), new Pair("error_stacktrace", StackTraces.stackTraceToString(throwable)),
                    new Pair("error_message", StringUtils.joinToString(Arrays2.listOfNotNull(new String[]{throwable.getMessage(), message}), " ", null, null, null, 62)), new Pair(str, null));
        }
        if (throwable instanceof FinancialConnectionsError) {

            FinancialConnectionsError financialConnectionsError = (FinancialConnectionsError) throwable;
            Pair error = new Pair("error", financialConnectionsError.h);
            Pair errorType = new Pair("error_type", financialConnectionsError.h);
            stackTrace = StackTraces.stackTraceToString(throwable);
            Pair errorStacktrace = new Pair("error_stacktrace", stackTrace);
            StripeError stripeError;
            stripeError = financialConnectionsError.c;
            String errorText;
            errorText = stripeError!=null? stripeError.d:null;
            if(errorText==null)
            {
                errorText = throwable.getMessage();
            }
            String[] strArr = new String[2];
            strArr[0] = errorText;
            strArr[1] = message;
            errorText = StringUtils.joinToString(Arrays2.listOfNotNull(strArr), " ", null, null, null, 62);
            Pair errorMessage = new Pair("error_message", errorText);
            StripeError codeStripeError;
            codeStripeError = financialConnectionsError.c;
            // If the Stripe error or its code is missing, code falls back to the string form of
            // field e.
            code = codeStripeError!=null?codeStripeError.e :null;
            if(code==null)
            {
                code = String.valueOf(financialConnectionsError.e);
            }
            return Maps.mapOf(error, errorType, errorStacktrace, errorMessage,
                    new Pair("code", code));
        }
        else
         if(throwable instanceof StripeException)
        {
            StripeException stripeException = (StripeException)throwable;
            Pair error = new Pair("error", stripeException.c!=null ? stripeException.c.c : null);
            // With no Stripe error type, the simple class name fills both error and error_type.
            if(stripeException.c==null || stripeException.c.c==null)
            {
                error = new Pair("error", throwable.getClass().getSimpleName());
            }
            Pair errorType = new Pair("error_type", stripeException.c!=null ? stripeException.c.c:null);
            if(stripeException.c==null || stripeException.c.c==null)
            {
                errorType = new Pair("error_type", throwable.getClass().getSimpleName());
            }
            stackTrace = StackTraces.stackTraceToString(throwable);
            Pair errorStacktrace = new Pair("error_stacktrace", stackTrace);
            if(stripeException.c!=null)
            {
                if(stripeException.c.d!=null)
                {
                    messageText = stripeException.c.d;
                }
                else
                {
                    messageText = throwable.getMessage();
                }
            }
            else
            {
                messageText = throwable.getMessage();
            }
            if(messageText!=null)
            {
                // Only the throwable's text goes through take(100, ...). The caller's message is
                // appended after it, separated by a space.
                messageText = TextUtils2.take(100,messageText);
            }
            String[] strArr = new String[2];
            strArr[0] = messageText;
            strArr[1] = message;
            messageText = StringUtils.joinToString(Arrays2.listOfNotNull(strArr), " ", null, null, null, 62);
            Pair errorMessage = new Pair("error_message", messageText);
            code = (stripeException.c!=null) ? stripeException.c.e :null;
            if(code==null) {
                code = String.valueOf(stripeException.e);
            }
            return Maps.mapOf(error, errorType, errorStacktrace, errorMessage,
                    new Pair("code", code));

        }

            Pair error = new Pair("error", throwable.getClass().getSimpleName());
            Pair errorType = new Pair("error_type", throwable.getClass().getSimpleName());
            stackTrace = StackTraces.stackTraceToString(throwable);
            Pair errorStacktrace = new Pair("error_stacktrace", stackTrace);

            messageText = throwable.getMessage();
            if (messageText != null) {
                messageText = TextUtils2.take(100, messageText);
            }

            String[] messages = new String[2];
            messages[0] = messageText;
            messages[1] = message;
            messageText = StringUtils.joinToString(Arrays2.listOfNotNull(messages), " ", null, null, null, 62);
            Pair errorMessage = new Pair("error_message", messageText);
            return Maps.mapOf(error, errorType, errorStacktrace, errorMessage,
                    new Pair("code", null));
        }

    /**
     * Parses an unsigned decimal. An optional leading '+' is allowed, and empty input, any other
     * sign, a non-digit or overflow all give null. A null str throws.
     */
    public static final UInt parseIntOrNull(String str)
    {
        RadixChecker.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char charAt = str.charAt(0);
        // 48 is '0'. Only a first character below '0' is treated as a sign, and "+" on its own is
        // rejected.
        int compare = Intrinsics.compare(charAt, 48);

        if (compare < 0) {

            boolean invalidSign = length==1 || charAt!='+';
            if (invalidSign) {
                return null;
            }
            i = 1;

        }
        // A cheap first bound. Once value passes it, the exact bound 4294967295 / 10 = 429496729
        // is computed and checked.
        int limit = 119304647;
        int value = 0;
        while (i < length) {
            // Character.digit also accepts non-ASCII decimal digits.
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            // unsigned comparisons are done by flipping the sign bit
            int signBit = Integer.MIN_VALUE;
            // XOR with the sign bit turns an unsigned comparison into a signed one, so 0x80000000
            // compares above 0x7FFFFFFF.
            if (Integer.compare(signBit ^ value, signBit ^ limit) > 0) {
                if (limit != 119304647) {
                    return null;
                } else {
                    limit = (int) ((-1 & 0xffffffffL) / (10 & 0xffffffffL));
                    if (Integer.compare(signBit ^ value, signBit ^ limit) > 0) {
                        return null;
                    }
                }
            }
            value *= 10;
            // A wrap shows up as the sum falling below value. "4294967295" passes, but
            // "4294967296" wraps to 0 and gives null.
            if (Integer.compare(signBit ^ (value + digit), signBit ^ value) < 0) {
                return null;
            }
            value += digit;
            i++;
        }
        return new UInt(value);
    }

    /**
     * The 64-bit counterpart of parseIntOrNull, with the same sign, empty-input and overflow
     * rules.
     */
    public static final ULong parseLongOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        RadixChecker.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char charAt = str.charAt(0);
        if (Intrinsics.compare(charAt, 48) < 0) {
            boolean invalidSign = length == 1 || charAt != '+';
            if (invalidSign) {
                return null;
            }
            i = 1;
        }
        long radix = 10;
        long limit = 512409557603043100L;
        long value = 0L;
        while (i < length) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            } else {
                // unsigned comparisons are done by flipping the sign bit
                long flipped = value ^ Long.MIN_VALUE;
                if (Long.compare(flipped, limit ^ Long.MIN_VALUE) > 0) {
                    if (limit != 512409557603043100L) {
                        return null;
                    } else {
                        if (radix < 0L) {
                            if (Long.MAX_VALUE < (radix ^ Long.MIN_VALUE)) {
                                limit = 0L;
                            } else {
                                limit = 1L;
                            }
                        } else {
                            // Computes the unsigned maximum divided by radix without unsigned
                            // division: quotient 1844674407370955160, remainder 15 >= 10, so the
                            // limit becomes 1844674407370955161.
                            long quotient = Long.MAX_VALUE / radix << 1;
                            limit = quotient + ((-1L - quotient * radix ^ Long.MIN_VALUE) >= (radix ^ Long.MIN_VALUE) ? 1 : 0);
                        }
                        if (Long.compare(flipped, limit ^ Long.MIN_VALUE) > 0) {
                            return null;
                        }
                    }
                }
                long product = value * radix;
                // The digit is masked to unsigned before adding, and a sum below product
                // (unsigned) means the addition wrapped.
                long sum = (digit & 0xffffffffL) + product;
                if (Long.compare(sum ^ Long.MIN_VALUE, product ^ Long.MIN_VALUE) < 0) {
                    return null;
                }
                i++;
                value = sum;
            }
        }
        return new ULong(value);
    }
    /**
     * The thread context is restored in finally, even when block throws, and always before the
     * suspension check. A COROUTINE_SUSPENDED result is returned unchanged.
     */
    public static final Object useWithContext(CoroutineContext coroutineContext, Object receiver, Object countOrElement, Function2 block, Continuation2 continuation) {
        Object oldState;
        Object result;
        oldState = ThreadContext.updateThreadContext(coroutineContext, countOrElement);
        try {
            ContinuationWrapper continuationWrapper = new ContinuationWrapper(continuation, coroutineContext);
            FunctionTypeChecks.checkFunctionArity(2, block);
            result = block.invoke(receiver, continuationWrapper);
        } finally {
            ThreadContext.restoreThreadContext(coroutineContext, oldState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

}
