// Stand-in for Mojang's brigadier LiteralCommandNode: the registered root of a command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public record LiteralCommandNode<S>(LiteralArgumentBuilder<S> builder) {
}
