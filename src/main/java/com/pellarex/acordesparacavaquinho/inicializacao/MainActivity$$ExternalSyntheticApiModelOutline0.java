/*
 * Declares an empty final class with no fields or methods.
 */
package com.pellarex.acordesparacavaquinho.inicializacao;

public final class MainActivity$$ExternalSyntheticApiModelOutline0 {}
