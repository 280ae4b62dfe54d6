package lib.brirora.libseparador;

public final class R {
}
