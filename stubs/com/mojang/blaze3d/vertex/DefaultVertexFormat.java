// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    public static final VertexFormat f_85813_ = new VertexFormat(List.of("Position", "Color", "UV0", "UV2"));
    public static final VertexFormat f_85817_ = new VertexFormat(List.of("Position", "UV0"));
}
