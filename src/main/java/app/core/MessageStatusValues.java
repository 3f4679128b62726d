/*
 * Collects independent static helpers and, through INSTANCE, two interface roles: building an
 * AdManagerAdView container for ad sizes and turning resolution errors into IllegalStateException.
 * The helpers cover float folds, ContentValues building and reading, device-token storage in
 * SharedPreferences, bytecode boxing calls, coroutine undelivered-element handlers, duration
 * conversion, reflection lookups, type intersection and GF(2) polynomial arithmetic. No mutable
 * field is shared between them. A few call each other: lowerTrim goes through toLowerOrEmpty,
 * handleDeviceTokens saves through saveDeviceToken, callUndeliveredHandler wraps
 * callHandlerSafely, instantiateWithNullArg throws through rethrow, and gfMultiply reduces with
 * polyRemainder, which measures degrees with bitLength.
 */
package app.core;

import squad.SeasonSquadFragment;

import ads2.AdViewFactory;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import app.adlog.ContextHolder;
import app.files.FileStorage;
import app.util2.AppUtils;

import textutil.AdModes;

import types.MatchListFragment;
import types.TypeSupplier;
import types.ResolvedType;

import bytecode.CodeLabel;
import bytecode.JavaType;
import bytecode.MethodWriter;

import collections.IterableHelpers;
import collections.SetOperations;
import collections.StringUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.razorpay.d0_2;

import generated.GeneratedComponent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import tuples.Pair;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlinx.serialization.SerializationException;

import coroutinecontext.CoroutineContext;

import dispatch.ExceptionHandling;
import dispatch.ExecutorDispatcher;
import dispatch.StatsFragment2;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CaptureHelpers;
import unnamed.CvcHelpers;
import unnamed.StackTraces;

import functions.Callback;

import runtime.Intrinsics;

import reporting.ResolutionErrorReporter;

public class MessageStatusValues implements AdViewFactory, ResolutionErrorReporter {
  /**
   * Shared object for callers needing the AdViewFactory or ResolutionErrorReporter role; every
   * other member is static.
   */
  public static final MessageStatusValues INSTANCE = new MessageStatusValues();

  /**
   * Folds Math.max over the varargs starting from the receiver, so an empty array returns the
   * receiver unchanged; Math.max lets NaN win, so maxOf(1f, NaN, 3f) is NaN.
   */
  public static final float maxOf(float $this$max, float... other) {
    float v2 = $this$max;
    int i = other.length;
    for (int i2 = 0; i2 < i; i2++) {
      v2 = Math.max(v2, other[i2]);
    }
    return v2;
  }

  /**
   * Same fold with Math.min, e.g. minOf(2f, 5f, -1f) gives -1f, and an empty varargs array returns
   * the receiver.
   */
  public static final float minOf(float $this$min, float... other) {
    float v2 = $this$min;
    int i = other.length;
    for (int i2 = 0; i2 < i; i2++) {
      v2 = Math.min(v2, other[i2]);
    }
    return v2;
  }


  /**
   * A null messageId or jid is stored as a null entry, since ContentValues.put accepts null; the
   * status always starts at 0.
   */
  public static ContentValues createMessageStatusValues(String messageId, String jid) {
    ContentValues values = new ContentValues();
    values.put("messageid", messageId);
    values.put("jid", jid);
    values.put("message_status", 0);
    return values;
  }


  /**
   * n of 0 returns an empty array and a negative n throws NegativeArraySizeException; each slot
   * gets its own CodeLabel, none shared.
   */
  public static CodeLabel[] createInstances(int n) {
    CodeLabel[] instances = new CodeLabel[n];

    for(int i = 0; i < n; ++i) {
      instances[i] = new CodeLabel();
    }

    return instances;
  }

  /**
   * Lowercases before trimming, and null becomes an empty string, e.g. "  ABC " becomes "abc".
   */
  public static String lowerTrim(String str) {
    return toLowerOrEmpty(str).trim();
  }


  /**
   * Both arguments must be non-null or the Intrinsics checks throw; the third constructor argument
   * is fixed at false.
   */
  public static final lazyjava.LazyAnnotations createAnnotationsContext(lazyjava.ResolverContext $this$createAnnotationsContext, javamodel.AnnotationOwner annotationsOwner) {
    Intrinsics.checkNotNullParameter($this$createAnnotationsContext, "<this>");
    Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
    return new lazyjava.LazyAnnotations($this$createAnnotationsContext, annotationsOwner, false);
  }


  /**
   * With selectOne, first is first_ if the set holds it, else second_ if held, else null; the
   * result is null when first is first_ and currentValue is second_, otherwise currentValue, or
   * first when currentValue is null. E.g. set {A, B}, first_ A, second_ B: currentValue B gives
   * null, currentValue null gives A. Without selectOne it returns a set built from set plus a
   * non-null currentValue.
   */
  public static final Object pickEnumValue(Set set, Enum first_, Enum second_, Object currentValue, boolean selectOne) {
    if (selectOne) {
      Enum first = set.contains(first_) ? first_ : set.contains(second_) ? second_ : null;
      return Intrinsics.areEqual(first, first_) && Intrinsics.areEqual(currentValue, second_) ? null : (currentValue == null ? first : currentValue);
    }
    return StringUtils.toSet(currentValue != null ? StringUtils.toMutableSet(SetOperations.plus(set, currentValue)) : set);
  }

  /**
   * Never returns; baseClass must be non-null, and the message text differs by whether
   * discriminator is null, both naming the base class scope.
   */
  public static final void throwPolymorphicError(String discriminator, kclasses.ClassReference baseClass) {
    Intrinsics.checkNotNullParameter(baseClass, "baseClass");
    String suffix = "in the scope of '" + baseClass.getSimpleName() + "'";
    throw new SerializationException(
            discriminator == null ?
                    CaptureHelpers.concat2("Class discriminator was missing and no default polymorphic serializers were registered " , suffix)
                    :
                    android.support.v4.media.b_2.d(android.support.v4.media.b_2.e("Class '", discriminator, "' is not registered for polymorphic serialization " , suffix , ".\nTo be registered automatically, class '")
                            .append(discriminator).append("' has to be '@Serializable', and the base class '")
                            .append(baseClass.getSimpleName()).append("' has to be sealed and '@Serializable'.\nAlternatively, register the serializer for '")
                    , discriminator, "' explicitly in a corresponding SerializersModule."));
  }




  public static final Pair createKeyedPair(String key, SeasonSquadFragment.Entry value) {
    return new Pair(key, value);
  }




  /**
   * Returns null both when ContextHolder has no context and when any Throwable occurs while
   * reading it, so callers must handle null.
   */
  public static ContentResolver getAppContentResolver() {
    ContentResolver resolver;
    try {
      resolver = null;
      if (ContextHolder.getInstance().context != null) {
        resolver = ContextHolder.getInstance().context.getContentResolver();
      }
    } catch (Throwable e) {
      resolver = null;
    }

    return resolver;
  }

  /**
   * Mode 0 is Context.MODE_PRIVATE. If the first lookup throws, the message goes to d_2.h and the
   * same lookup is tried once more; a second failure propagates. apply() writes in the background
   * without reporting errors.
   */
  public static void saveDeviceToken(Context context, String token) {
    SharedPreferences preferences;
    try {
      preferences = context.getSharedPreferences("rzp_preference_public", 0);
    } catch (Exception e) {
      com.razorpay.d_2.h(e.getMessage(), "S0", e.getMessage());
      preferences = context.getSharedPreferences("rzp_preference_public", 0);
    }
    preferences.edit().putString("rzp_device_token", token).apply();

  }

  /**
   * An empty array does nothing; one entry is saved directly. With several entries, all tokens are
   * compared: if any differs from the first, a multiple-token event is sent and nothing is saved,
   * otherwise the first entry is saved. E.g. [{a, t}, {b, t}] saves t, while [{a, t1}, {b, t2}]
   * only reports.
   */
  public static void handleDeviceTokens(Context ctx, JSONArray tokensArray) {
    if (tokensArray.length() != 0) {
      JSONObject deviceToken = null;
      if (tokensArray.length() == 1) {
        try {
          deviceToken = tokensArray.getJSONObject(0);
        } catch (Exception e) {
        }
      } else if (tokensArray.length() != 1) {
        // packageName accumulates a brace-wrapped list of source and token pairs, e.g. two entries
        // give {'a': 't1','b': 't2'}.
        String packageName = "{";
        // nameFormat keeps the first token read; any later token that differs sets multipleTokens.
        String nameFormat = null;
        boolean multipleTokens = false;
        boolean firstVal = true;

        for(int i = 0; i < tokensArray.length(); ++i) {
          try {
            JSONObject jobj = tokensArray.getJSONObject(i);
            if (!firstVal) {
              packageName = packageName + ",";
            } else {
              firstVal = false;
            }

            packageName = packageName + "'" + jobj.getString("card_saving_token_source") + "': '" + jobj.getString("rzp_device_token") + "'";
            if (nameFormat == null) {
              nameFormat = jobj.getString("rzp_device_token");
            } else if (!nameFormat.equals(jobj.getString("rzp_device_token"))) {
              multipleTokens = true;
            }
          } catch (Throwable e) {
          }
        }

        packageName = CaptureHelpers.concat2(packageName, "}");
        // Equal tokens fall through to save the first entry; differing tokens return here without
        // saving.
        if (multipleTokens) {
          HashMap props = androidx.appcompat.app.c_2.e("packages", packageName);
          com.razorpay.d_2.m(com.razorpay.a_2.MULTIPLE_TOKEN_EVENT, com.razorpay.d_2.c(props));
          return;
        }

        try {
          deviceToken = tokensArray.getJSONObject(0);
        } catch (Exception e) {
        }
      }

      if (deviceToken != null) {
        // Missing keys leave the empty-string defaults, and saveDeviceToken still runs with an
        // empty token.
        String source = "";
        String token = "";

        try {
          token = deviceToken.getString("rzp_device_token");
          source = deviceToken.getString("card_saving_token_source");
        } catch (Exception e) {
        }

        saveDeviceToken(ctx, token);
        d0_2.e(source, "device_token_source_single");
      }

    }
  }

  // Boxes the primitive on the stack by calling the wrapper's static valueOf (184 is INVOKESTATIC).
  public static void emitBoxingCall(MethodWriter methodVisitor, JavaType type) {
    int sort = type.sort;
    // Sort 12 is folded into 10, which like every sort outside 1 to 8 hits the default branch and
    // emits nothing, leaving the stack value unboxed.
    switch (sort == 12 ? 10 : sort) {
      case 1:
        methodVisitor.emitMethodCall("java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", 184, false);
        break;
      case 2:
        methodVisitor.emitMethodCall("java/lang/Character", "valueOf", "(C)Ljava/lang/Character;", 184, false);
        break;
      case 3:
        methodVisitor.emitMethodCall("java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", 184, false);
        break;
      case 4:
        methodVisitor.emitMethodCall("java/lang/Short", "valueOf", "(S)Ljava/lang/Short;", 184, false);
        break;
      case 5:
        methodVisitor.emitMethodCall("java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", 184, false);
        break;
      case 6:
        methodVisitor.emitMethodCall("java/lang/Float", "valueOf", "(F)Ljava/lang/Float;", 184, false);
        break;
      case 7:
        methodVisitor.emitMethodCall("java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", 184, false);
        break;
      case 8:
        methodVisitor.emitMethodCall("java/lang/Double", "valueOf", "(D)Ljava/lang/Double;", 184, false);
        break;
      default:
        break;
    }

  }

  /**
   * Built anew on each call, so it reflects the current ApiPaths.basePath.
   */
  public static String getAdLogEventPath() {
    return AdModes.joinTo(new StringBuilder(), config.ApiPaths.basePath, "/", "ad_log_event", "/");
  }

  /**
   * Starts with no earlier exception, so any handler failure comes back wrapped and goes to
   * ExceptionHandling.handleException with the context instead of propagating.
   */
  public static final void callUndeliveredHandler(Callback $this$callUndeliveredHandler, Object value, CoroutineContext context) {
    UndeliveredElementException ex = callHandlerSafely($this$callUndeliveredHandler, value, (UndeliveredElementException)null);
    if (ex != null) {
      ExceptionHandling.handleException(context, (Throwable)ex);
    }

  }

  /**
   * On success result is returned unchanged, possibly null. If invoke throws and result is null or
   * was already caused by that same Throwable, a new UndeliveredElementException wrapping it is
   * returned; otherwise the Throwable is passed with result to StackTraces.addSuppressed and
   * result is returned.
   */
  public static final UndeliveredElementException callHandlerSafely(Callback $this$callHandlerSafely, Object value, UndeliveredElementException result) {
    try {
      $this$callHandlerSafely.invoke(value);
    } catch (Throwable e) {
      if (result == null || result.getCause() == e) {
        return new UndeliveredElementException(CvcHelpers.concatObject("Exception in undelivered element handler for ", value), e);
      }

      StackTraces.addSuppressed(result, e);
    }

    return result;
  }

  /**
   * At least one handler is required, else IllegalArgumentException; the varargs array itself is
   * passed on.
   */
  public static final ordering.SelectorComparator createCompositeHandler(Callback... handlers) {
    if (!(handlers.length > 0)) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    return new ordering.SelectorComparator(handlers);
  }

  /**
   * Nulls sort first: null against non-null is -1, the reverse is 1, and identical references,
   * including two nulls, give 0 without calling compareTo.
   */
  public static final int compareNullable(Comparable a, Comparable b) {
    if (a == b) {
      return 0;
    } else if (a == null) {
      return -1;
    } else {
      return b == null ? 1 : a.compareTo(b);
    }
  }

  /**
   * convert yields a whole factor, which drops to 0 when the target unit is coarser; then the
   * inverse factor divides instead. E.g. a target 1000 times coarser gives factor 0, so 1500 is
   * divided by 1000 into 1.5.
   */
  public static final double convertDoubleDuration(double amount, durations.DurationUnitKind sourceUnit, durations.DurationUnitKind targetUnit) {
    Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
    Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
    long con = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit);
    double v;
    if (con > 0L) {
      v = amount * (double)con;
    } else {
      con = sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit);
      v = amount / ((double)con);
    }

    return v;
  }

  /**
   * Unlike convertDoubleDuration there is no inverse-factor branch; the result is whatever
   * timeUnit.convert returns for the whole amount.
   */
  public static final long convertLongDuration(long amount, durations.DurationUnitKind sourceUnit, durations.DurationUnitKind targetUnit) {
    Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
    Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
    return targetUnit.timeUnit.convert(amount, sourceUnit.timeUnit);
  }

  public static final enums.EnumEntryList createEnumEntries(Enum[] entries) {
    Intrinsics.checkNotNullParameter(entries, "entries");
    return new enums.EnumEntryList(entries);
  }

  // Returns the first nested class that implements GeneratedComponent, or null.
  public static final Class findDeclaredImplementation(Class $this$findDeclaredImplementation) {
    Intrinsics.checkNotNullParameter($this$findDeclaredImplementation, "<this>");
    Class[] classArray = $this$findDeclaredImplementation.getDeclaredClasses();
    Intrinsics.checkNotNullExpressionValue(classArray, "declaredClasses");
    int i = 0;

    Class ch = null;
    // The empty loop stops at the first match with ch set to it; if none matches, ch still holds
    // the last class tested, which is why the result checks i rather than ch.
    for(int count = classArray.length; i < count && !GeneratedComponent.class.isAssignableFrom(ch = classArray[i]); ++i) {
    }

    return i < classArray.length ? ch : (Class) null;
  }

  public static final ExecutorDispatcher asCoroutineDispatcher(Executor executor) {
    if (executor instanceof StatsFragment2) {
      StatsFragment2 statsFragment2 = (StatsFragment2) executor;
    }
    // A new ExecutorDispatcher is created on every call.
    return new ExecutorDispatcher(executor);
  }

  /**
   * A missing or null entry gives false and a Boolean is returned as is. A CharSequence is true
   * when Boolean.valueOf reads it as true, ignoring case, or it is the String "1"; a Number is
   * true when its int value is non-zero; any other type is false. E.g. "TRUE" and 1L give true,
   * while "yes" and 0.5 give false, since intValue truncates 0.5 to 0.
   */
  public static boolean getBooleanValue(String key, ContentValues values) {
    boolean result = false;
    Object value = values.get(key);
    if (value == null) {
      return false;
    } else {
      Object outcome;
      try {
        // The cast throws ClassCastException for any non-Boolean, which routes all other types
        // into the catch block.
        value = (Boolean)value;
        return (Boolean) value;
      } catch (ClassCastException e) {
        if (value instanceof CharSequence) {
          if (Boolean.valueOf(value.toString()).booleanValue() || "1".equals(value)) {
            result = true;
          }
        } else if (value instanceof Number && ((Number) (value)).intValue() != 0) {
          result = true;
        }
        outcome = result;
      }

      return (boolean)outcome;
    }
  }

  /**
   * The first three slots get fixed characters from their codes, then the input follows with only
   * an ASCII lowercase first letter raised by 32, e.g. 'n' (110) becomes 'N' (78). A non-ASCII
   * first letter is copied unchanged, and an empty input throws at charAt(0).
   */
  public static String toGetterName(String $this$toGetterName) {
    char[] charArrayGetter = new char[3 + $this$toGetterName.length()];
    charArrayGetter[0] = (char)103;
    charArrayGetter[1] = (char)101;
    charArrayGetter[2] = (char)116;
    char first = $this$toGetterName.charAt(0);
    if (first >= 'a' && first <= 'z') {
      first = (char) (first - 32);
    }
    charArrayGetter[3] = first;

    int i;

    for (i = 1; i < $this$toGetterName.length(); ++i) {
      charArrayGetter[3 + i] = $this$toGetterName.charAt(i);
    }

    return new String(charArrayGetter);
  }

  /**
   * Takes randomIndex steps and then next(), so index 2 skips two elements and returns the third;
   * an empty set makes nextInt(0) throw IllegalArgumentException.
   */
  public static Object pickRandomElement(CopyOnWriteArraySet set, Random random) {
    int randomIndex = random.nextInt(set.size());
    Iterator iterator = set.iterator();
    for(int i = 0; i < randomIndex; ++i) {
      if (!iterator.hasNext()) {
        break;
      }
      iterator.next();
    }
    return iterator.next();
  }


  /**
   * Uses the first declared constructor with exactly one parameter and passes null to it; with
   * none, NoSuchElementException is thrown. Every Throwable, including checked reflection
   * exceptions and that NoSuchElementException, leaves unchanged through rethrow.
   */
  public static final Object instantiateWithNullArg(Class $this$instantiateWithNullArg) {
    try {
      Constructor[] constructors = $this$instantiateWithNullArg.getDeclaredConstructors();
      Intrinsics.checkNotNullExpressionValue(constructors, "declaredConstructors");
      for (Constructor constructor : constructors) {
        if (constructor.getParameterTypes().length == 1) {
          return constructor.newInstance((Object) null);
        }
      }

      throw new NoSuchElementException("Array contains no element matching the predicate.");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }


  /**
   * Empty input throws IllegalStateException and a single element is returned as is. For more,
   * each TypeSupplier is kept and each BoundedType is replaced by its lower bound; if any element
   * made AppUtils.isUnboxedType true, an error type is returned, otherwise the mapped list is
   * intersected, and when bounded types were present that result is paired through flexibleType
   * with the intersection of upper bounds.
   */
  public static final ResolvedType makeIntersectionType(ArrayList arrayList) {
    int size = arrayList.size();
    if (size != 0) {
      if (size != 1) {
        ArrayList arrayList$iv$iv = new ArrayList(IterableHelpers.sizeOrDefault(arrayList, 10));

        boolean anyError = false;
        boolean hasOriginal = false;
        for (Object o : arrayList) {
          ResolvedType tpe = (ResolvedType) o;
          anyError = anyError || AppUtils.isUnboxedType(tpe);

          TypeSupplier it;
          if (tpe instanceof TypeSupplier) {
            it = (TypeSupplier) tpe;
          } else if (tpe instanceof types.BoundedType) {
            // Returns at once, so a dynamic element wins over the error check after the loop and
            // over any later elements.
            if (types.DynamicTypeChecks.isDynamic(tpe)) return tpe;
            it = ((types.BoundedType) tpe).lowerBound;
            hasOriginal = true;
          } else {
            throw new NoWhenBranchMatchedException();
          }
          arrayList$iv$iv.add(it);
        }

        if (anyError) return errortypes.ErrorTypes.createErrorType(errortypes.ErrorKind.INTERSECTION_OF_ERROR_TYPES, arrayList.toString());

        if (!hasOriginal) {
          return (ResolvedType) intersection.TypeIntersector.instance.intersect(arrayList$iv$iv);
        }

        // Reads the original elements, not the mapped ones, so bounded types contribute upper
        // bounds to this second intersection.
        ArrayList arrayList$iv$iv2 = new ArrayList(IterableHelpers.sizeOrDefault(arrayList, 10));
        for (Object o : arrayList) {
          ResolvedType lo = (ResolvedType) o;
          arrayList$iv$iv2.add(FileStorage.getUpperBound(lo));
        }

        intersection.TypeIntersector inst = intersection.TypeIntersector.instance;
        return (ResolvedType) MatchListFragment.flexibleType(inst.intersect(arrayList$iv$iv), inst.intersect(arrayList$iv$iv2));
      }

      return (ResolvedType) StringUtils.single(arrayList);
    } else {
      throw new IllegalStateException("Expected some types".toString());
    }
  }

  /**
   * True only when DescriptorChecks.isCompanionObject accepts the class and the name from its
   * class id is in CompanionMapping.classIds; a null class id passes null to the contains check.
   */
  public static final boolean isInTargetSet(descriptors.ClassModel $this$isInTargetSet) {
    LinkedHashSet companionIds = reflect.builtins.CompanionMapping.classIds;
    if (descriptorutils.DescriptorChecks.isCompanionObject($this$isInTargetSet)) {
      companionIds = reflect.builtins.CompanionMapping.classIds;
      names.ClassIdentifier id = classids.ClassIdLookup.classIdOf($this$isInTargetSet);
      Object fq = id != null ? id.toFqName() : null;
      if (StringUtils.contains(companionIds, fq)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Locale.ENGLISH keeps case mapping independent of the device locale, e.g. under a Turkish
   * default "I" would lower to a dotless i.
   */
  public static String toLowerOrEmpty(String $this$toLowerOrEmpty) {
    String lower = null;
    if ($this$toLowerOrEmpty != null) {
      lower = $this$toLowerOrEmpty.toLowerCase(Locale.ENGLISH);
    }

    return lower != null ? lower : "";
  }

  @Override
  public void reportIncompleteHierarchy(deserialized.ClassInfo descriptor, ArrayList classNames) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + classNames);
  }

  @Override
  public void reportCannotInferVisibility(descriptors.CallableModel descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    throw new IllegalStateException("Cannot infer visibility for " + descriptor);
  }


  @Override
  public ViewGroup createContainer(Context context, AdSize[] sizes) {
    AdManagerAdView adManagerAdView = new AdManagerAdView(context);
    if (sizes == null) {
      return null;
    } else {
      adManagerAdView.setAdSizes((AdSize[])sizes.clone());
      return adManagerAdView;
    }
  }

  // Carry-less multiplication of a and b as GF(2) polynomials, reduced modulo m.
  public static int gfMultiply(int a, int b, int m) {
    int result;
    // Both operands are reduced first, so each has fewer bits than m; m of 0 makes both 0 and the
    // product 0.
    a = polyRemainder(a, m);
    b = polyRemainder(b, m);
    result = 0;
    if (!(b == 0)) {
      // mPrim is the value of m's top bit; when the doubled b reaches it, XOR with m clears that
      // bit and keeps b reduced. E.g. a 3, b 2, m 7: result becomes 2, b goes 4 to 3, then result
      // 2 XOR 3 gives 1.
      int mPrim = 1 << bitLength(m);
      while (!(a == 0)) {
        byte bit = (byte) (a & 0x1);
        if (bit == 1) {
          result = result ^ b;
        }
        a = (a >>> 1);
        b = (b << 1);
        if (b >= mPrim) {
          b = b ^ m;
        }
      }
    }
    return result;
  }

  public static int polyRemainder(int p, int m) {
    if (m == 0) {
      System.err.println("Error: to be divided by 0");
      return 0;
    }
    // XORs m shifted under p's top bit until p has fewer bits than m, e.g. p 13 (1101), m 5 (101):
    // 13 XOR 10 gives 7, then 7 XOR 5 gives 2 and stops. p of 0 returns 0 at once.
    while (bitLength(p) >= bitLength(m)) {
      p = p ^ (m << (bitLength(p) - bitLength(m)));
    }
    return p;
  }

  // Index of the highest set bit, or -1 for zero.
  public static int bitLength(int n) {
    int result;
    result = -1;
    while (!(n == 0)) {
      // The unsigned shift ends a negative n after 32 steps, returning 31; 5 (101) returns 2.
      n = (n >>> 1);
      result += 1;
    }
    return result;
  }

  // Reorders the bits of x_ with delta swaps and stores the masked halves at out_[offset_] and out_[offset_ + 1].
  public static void spreadBits(long[] out_, int offset_, long x_) {
    long x = x_;
    // Each step swaps bit groups d positions apart (16, 8, 4, 2, 1): t marks where the two groups
    // differ, and XORing t and t shifted by d into x exchanges them.
    long t = (x ^ (x >>> 16)) & 0xffff0000L;
    x = x ^ (t ^ (t << 16));
    t = (x ^ (x >>> 8)) & 0xff000000ff00L;
    x = x ^ (t ^ (t << 8));
    t = (x ^ (x >>> 4)) & 0xf000f000f000f0L;
    x = x ^ (t ^ (t << 4));
    t = (x ^ (x >>> 2)) & 0xc0c0c0c0c0c0c0cL;
    x = x ^ (t ^ (t << 2));
    t = (x ^ (x >>> 1)) & 0x2222222222222222L;
    x = x ^ (t ^ (t << 1));
    // Both outputs keep only odd-position bits; the second shifts left first, so it holds the bits
    // that sat in even positions.
    out_[offset_] = x & 0xaaaaaaaaaaaaaaaaL;
    out_[offset_ + 1] = (x << 1) & 0xaaaaaaaaaaaaaaaaL;
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause; the
   * RuntimeException return type only lets callers write throw rethrow(e), and nothing is ever
   * returned.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T)e;
  }
}
