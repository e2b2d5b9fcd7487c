/*
 * Defines DEFAULT_VALUE, a shared public integer constant whose value is zero.
 */
package constants;

import java.util.HashMap;

/**
 * 常量
 *
 */
public class AdConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        // 创建的映射未被保存
        new HashMap<>();
    }
}
