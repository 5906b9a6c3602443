/*
 * Holds shared static instances of itself and two parser objects, and implements three interfaces.
 * Its main method, b, accepts a key template only when the template's type URL names the AES-CMAC
 * key type. It then parses the template payload and copies values into a new builder, whose built
 * result it returns. The two other interface methods only forward to calls on other objects.
 */
package crypto.aescmac;

import com.fenrimex.android.R;

import zaltetro.ae0;
import zaltetro.f92;
import zaltetro.h92;
import zaltetro.hh2;
import zaltetro.hm0;
import zaltetro.ia2;
import zaltetro.jg2;
import zaltetro.k42;
import zaltetro.la2;
import zaltetro.ps;
import zaltetro.t92;
import zaltetro.v92;
import zaltetro.vb2;
import zaltetro.vo0;

import java.security.GeneralSecurityException;

import app.flags.pb_2;
import app.flags.qb_2;

import y6.l1_2;
import y6.m1_2;
import y6.n1_2;

public class AesCmacProtoSerialization implements vo0, f92, l1_2 {
    public static final int[] TooltipView = {R.attr.collapsedHeight};
    public static final ps parametersParser = new ps(1);
    public static final ae0 keyParser = new ae0(1);
    /**
     * Three separate instances of the same class under different names; they share no state, since
     * the class has no instance fields.
     */
    public static final AesCmacProtoSerialization parametersSerializer = new AesCmacProtoSerialization();
    public static final AesCmacProtoSerialization keySerializer = new AesCmacProtoSerialization();
    public static final AesCmacProtoSerialization keyManager = new AesCmacProtoSerialization();

    @Override
    public Object zza_5() {
        m1_2 pbBipConfig = n1_2.b;
        return ((qb_2) pb_2.u.t.zza()).zza();
    }

    @Override
    public k42 b(v92 keyTemplate) throws GeneralSecurityException {
        t92 protoKeyTemplate = (t92) keyTemplate;
        h92 typeUrlBytes = la2.a;
        // The check is an exact string match; any other URL throws IllegalArgumentException that
        // names the URL it received.
        if (!protoKeyTemplate.b.C().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + protoKeyTemplate.b.C());
        }
        final vb2 proto;
        try {
            proto = vb2.z(protoKeyTemplate.b.B(), jg2.c);
        } catch (hh2 parseException) {
            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", parseException);
        }
        ia2 aesCmacParameters = new ia2();
        aesCmacParameters.a(proto.w());
        aesCmacParameters.b(proto.A().w());
        // The first two values come from the parsed message; this third one is converted from the
        // template itself.
        aesCmacParameters.c = la2.a(protoKeyTemplate.b.A());
        return aesCmacParameters.c();
    }

    public static ps getParametersParser() {
        return parametersParser;
    }

    /**
     * Throws ClassCastException when target is not an hm0.
     */
    @Override
    public void zza(Object target) {
        ((hm0) target).zza();
    }
}
