package brirora.lib.social;

public final class R {
    public static final class color {
        public static final int lib_social_acento = 2131099778;
        public static final int lib_social_blanco = 2131099779;
        public static final int lib_social_fondo = 2131099780;
        public static final int lib_social_nulo = 2131099781;
    }


    public static final class drawable {
        public static final int lib_social_barra_glass = 2131234374;
        public static final int lib_social_boton_principal = 2131234375;
        public static final int lib_social_boton_secundario = 2131234376;
        public static final int lib_social_dialogo_glass = 2131234377;
        public static final int lib_social_discord = 2131234378;
        public static final int lib_social_divisor_glass = 2131234379;
        public static final int lib_social_hueco_10dp = 2131234380;
        public static final int lib_social_tarjeta_glass = 2131234381;
        public static final int ui_lib_socialmedia_btnback = 2131234550;
        public static final int ui_lib_socialmedia_compartir = 2131234551;
        public static final int ui_lib_socialmedia_email = 2131234552;
        public static final int ui_lib_socialmedia_estrella = 2131234553;
        public static final int ui_lib_socialmedia_facebook = 2131234554;
        public static final int ui_lib_socialmedia_gradiente_fondo = 2131234555;
        public static final int ui_lib_socialmedia_instagram = 2131234556;
        public static final int ui_lib_socialmedia_logo_brirora = 2131234557;
        public static final int ui_lib_socialmedia_tiktok = 2131234558;
        public static final int ui_lib_socialmedia_x = 2131234559;
        public static final int ui_lib_socialmedia_youtube = 2131234560;
    }


    public static final class font {
        public static final int montserrat_bold = 2131296256;
        public static final int montserrat_semibold = 2131296259;
    }


    public static final class id {
        public static final int backButton = 2131361891;
        public static final int imagenBts = 2131362135;
        public static final int imagenCompartir = 2131362136;
        public static final int imagenEstrella = 2131362137;
        public static final int imagenFB = 2131362138;
        public static final int imagenInstagram = 2131362140;
        public static final int imagenMail = 2131362141;
        public static final int imagenTiktok = 2131362142;
        public static final int imagenX = 2131362143;
        public static final int imagenYT = 2131362144;
        public static final int lib_social_atras = 2131362164;
        public static final int lib_social_celda_ayuda = 2131362165;
        public static final int lib_social_celda_comunidad = 2131362166;
        public static final int lib_social_fila_contacto = 2131362167;
        public static final int lib_social_fila_discord = 2131362168;
        public static final int lib_social_fila_facebook = 2131362169;
        public static final int lib_social_fila_instagram = 2131362170;
        public static final int lib_social_fila_invitar = 2131362171;
        public static final int lib_social_fila_masapps = 2131362172;
        public static final int lib_social_fila_tiktok = 2131362173;
        public static final int lib_social_fila_valorar = 2131362174;
        public static final int lib_social_fila_youtube = 2131362175;
        public static final int lib_social_oferta_icono = 2131362176;
        public static final int lib_social_oferta_invitar = 2131362177;
        public static final int lib_social_oferta_luego = 2131362178;
        public static final int lib_social_oferta_texto = 2131362179;
        public static final int lib_social_oferta_titulo = 2131362180;
        public static final int lib_social_oferta_vip = 2131362181;
        public static final int lib_social_rejilla = 2131362182;
        public static final int lib_social_seguir_ahora_no = 2131362183;
        public static final int lib_social_seguir_instagram = 2131362184;
        public static final int lib_social_seguir_tiktok = 2131362185;
        public static final int lib_social_seguir_titulo = 2131362186;
        public static final int lib_social_seguir_youtube = 2131362187;
        public static final int lib_social_tarjeta_ayuda = 2131362188;
        public static final int lib_social_tarjeta_comunidad = 2131362189;
        public static final int lib_social_titulo = 2131362190;
        public static final int linearContactus = 2131362196;
        public static final int linearFollowUs = 2131362197;
        public static final int linearIconosSociales = 2131362198;
        public static final int linearInvite = 2131362199;
        public static final int linearMoreBriroraApps = 2131362200;
        public static final int linearRate = 2131362201;
        public static final int listado = 2131362205;
        public static final int rateApp = 2131362364;
        public static final int titleListado = 2131362556;
    }


    public static final class layout {
        public static final int lib_social = 2131558471;
        public static final int lib_social_glass = 2131558472;
        public static final int lib_social_oferta_invitar = 2131558473;
        public static final int lib_social_pide_seguir = 2131558474;
    }


    public static final class string {
        public static final int lib_social_back = 2131952012;
        public static final int lib_social_community = 2131952013;
        public static final int lib_social_cuenta = 2131952014;
        public static final int lib_social_cuenta_arroba = 2131952015;
        public static final int lib_social_discord = 2131952016;
        public static final int lib_social_download = 2131952017;
        public static final int lib_social_facebook = 2131952018;
        public static final int lib_social_follow_us = 2131952019;
        public static final int lib_social_help_us = 2131952020;
        public static final int lib_social_instagram = 2131952021;
        public static final int lib_social_invite = 2131952022;
        public static final int lib_social_mail = 2131952023;
        public static final int lib_social_more_apps = 2131952024;
        public static final int lib_social_oferta_elige_app = 2131952025;
        public static final int lib_social_oferta_espera = 2131952026;
        public static final int lib_social_oferta_hecho = 2131952027;
        public static final int lib_social_oferta_invitar = 2131952028;
        public static final int lib_social_oferta_luego = 2131952029;
        public static final int lib_social_oferta_texto = 2131952030;
        public static final int lib_social_oferta_titulo = 2131952031;
        public static final int lib_social_oferta_vip = 2131952032;
        public static final int lib_social_rate_the_app = 2131952033;
        public static final int lib_social_seguir_ahora_no = 2131952034;
        public static final int lib_social_seguir_texto = 2131952035;
        public static final int lib_social_seguir_titulo = 2131952036;
        public static final int lib_social_send_email = 2131952037;
        public static final int lib_social_share_with = 2131952038;
        public static final int lib_social_sin_app = 2131952039;

        public static final int lib_social_socialandcontact = 2131952040;
        public static final int lib_social_support = 2131952041;
        public static final int lib_social_tiktok = 2131952042;
        public static final int lib_social_youtube = 2131952043;
    }


    public static final class style {
        public static final int LibSocialCabecera = 2132017466;
        public static final int LibSocialFila = 2132017467;
        public static final int LibSocialIcono = 2132017468;
        public static final int LibSocialPista = 2132017469;
        public static final int LibSocialTexto = 2132017470;
    }
}
