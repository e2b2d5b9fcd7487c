/*
 * Wraps the type list of a j_2 table, rebuilding it when bit 0 of typeTable.d is set so that
 * entries from index typeTable.f onward are replaced by modified copies. getType then reads the
 * resulting list by position.
 */
package app.metadata.typetable;

import com.google.android.play.core.assetpacks.d1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.o_2;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.j_2;
import kotlin.reflect.jvm.internal.impl.protobuf.v_2;

import webview.presenter.actions.Intrinsics;

public final class TypeTable {

    public final List<ProtoBuf$Type> types;

    public TypeTable(j_2 typeTable) {
        List<ProtoBuf$Type> originalTypes = typeTable.e;
        // When the bit is clear, the list from typeTable.e is used as-is.
        if ((typeTable.d & 1) == 1) {
            int firstNullable = typeTable.f;
            Intrinsics.checkNotNullExpressionValue(originalTypes, "typeTable.typeList");
            ArrayList result = new ArrayList(o_2.t(originalTypes, 10));
            int index = 0;
            for (Object item : originalTypes) {
                int nextIndex = index + 1;
                if (index < 0) {
                    d1_2.q();
                    throw null;
                }
                ProtoBuf$Type type = (ProtoBuf$Type) item;
                // types from firstNullable on are rebuilt with the nullable flag set
                if (index >= firstNullable) {
                    Objects.requireNonNull(type);
                    ProtoBuf$Type.b_2 builder = ProtoBuf$Type.K(type);
                    builder.h = true;
                    builder.f |= 2;
                    type = builder.g();
                    // A rebuilt type that fails isInitialized throws v_2, which aborts
                    // construction.
                    if (!type.isInitialized()) {
                        throw new v_2();
                    }
                }
                result.add(type);
                index = nextIndex;
            }
            originalTypes = result;
        }
        Intrinsics.checkNotNullExpressionValue(originalTypes, "run {\n        val origin\u2026 else originalTypes\n    }");
        types = originalTypes;
    }

    public final ProtoBuf$Type getType(int index) {
        // Positions out of range throw IndexOutOfBoundsException from List.get.
        return types.get(index);
    }
}
