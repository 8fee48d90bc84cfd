package ixvilor.movil.simto;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int btnText=0x7f060002;
        public static final int edit_text=0x7f060003;
        public static final int lbl=0x7f060004;
        public static final int lbl_Check=0x7f060005;
        public static final int lbl_background=0x7f060006;
        public static final int lbl_big=0x7f060007;
        public static final int lbl_info=0x7f060008;
        public static final int lbl_medium=0x7f060009;
        public static final int lbl_small=0x7f06000a;
        public static final int wv_dark=0x7f06000b;
    }
    public static final class string {
        public static final int Sintomas=0x7f050000;
        public static final int action_settings=0x7f050001;
        public static final int app_credits=0x7f050002;
        public static final int app_descrip=0x7f050003;
        public static final int app_name=0x7f050004;
        public static final int edo_esperando_precision=0x7f050005;
        public static final int edo_esperando_qr=0x7f050006;
        public static final int edo_listo=0x7f050007;
        public static final int enviar=0x7f050008;
        public static final int fenologia=0x7f050009;
        public static final int incidencia=0x7f05000a;
        public static final int latitud=0x7f05000b;
        public static final int lblBorrarTodos=0x7f05000c;
        public static final int lblDatos=0x7f05000d;
        public static final int lblDireccion=0x7f05000e;
        public static final int lblFenologias=0x7f05000f;
        public static final int lblInsectos=0x7f050010;
        public static final int lblOptAbrir=0x7f050011;
        public static final int lblOptAcerca=0x7f050012;
        public static final int lblOptActualizar=0x7f050013;
        public static final int lblOptCrear=0x7f050014;
        public static final int lblOptGuardarPunto=0x7f050015;
        public static final int lblOptGuardarRegistro=0x7f050016;
        public static final int lblOptRegresar=0x7f050017;
        public static final int lblOptResponsables=0x7f050018;
        public static final int lblOptSalir=0x7f050019;
        public static final int lblOptSubir=0x7f05001a;
        public static final int lblOptSubirArchivo=0x7f05001b;
        public static final int lblOptTipos=0x7f05001c;
        public static final int lblOrgano=0x7f05001d;
        public static final int lblPredio=0x7f05001e;
        public static final int lblProduccion=0x7f05001f;
        public static final int lblRecomnedacion=0x7f050020;
        public static final int lblResponsable=0x7f050021;
        public static final int lblSuperficie=0x7f050022;
        public static final int lbl_no=0x7f050023;
        public static final int lbl_si=0x7f050024;
        public static final int leer=0x7f050025;
        public static final int longitud=0x7f050026;
        public static final int msg_GPS_activado=0x7f050027;
        public static final int msg_actualizado=0x7f050028;
        public static final int msg_error_QR=0x7f050029;
        public static final int msg_error_act_status=0x7f05002a;
        public static final int msg_error_cero_registros=0x7f05002b;
        public static final int msg_error_clave=0x7f05002c;
        public static final int msg_error_completo=0x7f05002d;
        public static final int msg_error_file_upload=0x7f05002e;
        public static final int msg_error_insertar=0x7f05002f;
        public static final int msg_error_no_QR=0x7f050030;
        public static final int msg_error_no_connection=0x7f050031;
        public static final int msg_error_no_datos_cargar=0x7f050032;
        public static final int msg_error_no_lector=0x7f050033;
        public static final int msg_error_no_linea=0x7f050034;
        public static final int msg_error_no_valor_organo=0x7f050035;
        public static final int msg_error_not_enough=0x7f050036;
        public static final int msg_error_obtener_datos=0x7f050037;
        public static final int msg_error_puntos=0x7f050038;
        public static final int msg_error_subir_registros=0x7f050039;
        public static final int msg_error_superficie=0x7f05003a;
        public static final int msg_error_update_table=0x7f05003b;
        public static final int msg_esperando_cambios=0x7f05003c;
        public static final int msg_esperando_lectura_QR=0x7f05003d;
        public static final int msg_establezca_clave=0x7f05003e;
        public static final int msg_habilitar_GPS=0x7f05003f;
        public static final int msg_insertado=0x7f050040;
        public static final int msg_insertado_linea=0x7f050041;
        public static final int msg_insertado_local=0x7f050042;
        public static final int msg_listo=0x7f050043;
        public static final int msg_ok_file_upload=0x7f050044;
        public static final int msg_precision=0x7f050045;
        public static final int msg_registros_insertados=0x7f050046;
        public static final int msg_registros_pendientes=0x7f050047;
        public static final int msg_tabla_actualizada=0x7f050048;
        public static final int precision=0x7f050049;
        public static final int preg_borrar=0x7f05004a;
        public static final int severidad=0x7f05004b;
        public static final int start=0x7f05004c;
        public static final int stop=0x7f05004d;
        public static final int title_activity_abrir_archivo=0x7f05004e;
        public static final int title_activity_cargar_archivo=0x7f05004f;
        public static final int title_activity_lista_pendientes=0x7f050050;
        public static final int title_activity_subir_datos=0x7f050051;
    }
    public static final class menu {
        public static final int cargar_archivo=0x7f080000;
        public static final int main_menu=0x7f080001;
        public static final int registro=0x7f080002;
        public static final int sd_menu=0x7f080003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int cargar_archivo=0x7f030002;
        public static final int main_sd=0x7f030003;
        public static final int toast_layout=0x7f030004;
    }
    public static final class id {
        public static final int TableLayout1=0x7f09001a;
        public static final int about_credits=0x7f090001;
        public static final int about_text=0x7f090000;
        public static final int action_settings=0x7f09001f;
        public static final int btnCargar=0x7f09001c;
        public static final int btnGuardar=0x7f090017;
        public static final int btnLeerQR=0x7f090003;
        public static final int btnSavePoint=0x7f090013;
        public static final int cboFenologias=0x7f090006;
        public static final int cboOrganos=0x7f090007;
        public static final int cboRecomendaciones=0x7f090016;
        public static final int divWebview=0x7f090014;
        public static final int lblAcc=0x7f09000c;
        public static final int lblConteo=0x7f09001b;
        public static final int lblInfo=0x7f090002;
        public static final int lblInfo2=0x7f090018;
        public static final int lblLat=0x7f09000b;
        public static final int lblLon=0x7f09000a;
        public static final int listArchivos=0x7f090019;
        public static final int optAbout=0x7f090022;
        public static final int optAbrir=0x7f090025;
        public static final int optActualizar=0x7f090021;
        public static final int optSalir=0x7f090023;
        public static final int optSubir=0x7f090020;
        public static final int optSubirArchivo=0x7f090024;
        public static final int toast_layout_root=0x7f09001d;
        public static final int txtAcc=0x7f09000f;
        public static final int txtLat=0x7f09000e;
        public static final int txtLon=0x7f09000d;
        public static final int txtOrg1=0x7f090008;
        public static final int txtOrg2=0x7f090010;
        public static final int txtOrg3=0x7f090011;
        public static final int txtOrg4=0x7f090012;
        public static final int txtPredio=0x7f090004;
        public static final int txtProduccion=0x7f090009;
        public static final int txtSuperficie=0x7f090005;
        public static final int txtToast=0x7f09001e;
        public static final int webView=0x7f090015;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_black=0x7f020001;
        public static final int btn_blue=0x7f020002;
        public static final int btn_green=0x7f020003;
        public static final int btn_green2=0x7f020004;
        public static final int btn_red=0x7f020005;
        public static final int btn_yellow=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int otro=0x7f020008;
        public static final int otro2=0x7f020009;
        public static final int otroa=0x7f02000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class color {
        public static final int btn_text=0x7f070000;
    }
    public static final class attr {
    }
}
