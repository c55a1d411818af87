package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

import aplicacion.NoticiasActivity;
import aplicacion.RedactorActivity;

import welraRen.NewsListener;
import welraRen.NewsManager;
import welraRen.RedactorRObject;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;
import temas.ColorSwatch;

import utiles.AppUtils;
import utiles.LocaleHelper;

/**
 * Screen listing the team members (redactores). The list holds only the header until NewsManager
 * calls onNewsLoaded on this listener.
 */
public class EquipoActivity extends AppCompatActivity implements NewsListener{

    private RequestManager requestManager;
    private RecyclerView recyclerView;
    private RedactorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Obtenemos el id del estilo desde ThemeManager
        ThemeManager manager = ThemeManager.getInstance(this);
        ColorSwatch style = manager.getCurrentTheme().getEntryForLevel(0);
        //Seteamos el tema
        setTheme(style.getTheme());

        // setTheme runs before super.onCreate and setContentView so that the inflated layout
        // already uses the chosen theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tredactores);

        //Inicializamos las vistas
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        //Seteamos la icona para la cabecera de noticia
        toolbar.setNavigationIcon(R.drawable.atras);

        //Seteamos el titulo del header
        toolbar.setTitle(R.string.equipo);

        //Seteamos el color de texto de la cabecera
        toolbar.setTitleTextColor(Color.WHITE);

        //Listener para la icona de atras
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Volvemos a Noticiasactivity
                Intent intent = new Intent(EquipoActivity.this, NoticiasActivity.class);

                //Limpiamos la pila de actividades por encima de NoticiasActivity
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With CLEAR_TOP, an existing NoticiasActivity in the task is brought forward and
                // everything above it, this screen included, is finished. If there is none, a new
                // one is started.
                startActivity(intent);
            }
        });

        requestManager = RequestManager.getInstance(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RedactorAdapter();
        recyclerView.setAdapter(adapter);

        NewsManager newsManager = NewsManager.getInstance(this);

        // Registration is the only trigger for filling the list. Nothing here requests the data
        // directly.
        newsManager.addListener(this);

    }

    /**
     * Cuando se han recibido los datos de los redactores, se actualiza la interfaz
     * @param redactores Lista de redactores
     * @param hasError Flag con error o sin error
     */
    @Override
    public void onNewsLoaded(ArrayList<RedactorRObject> redactores, boolean hasError) {
        // Each successful call appends after whatever is already in the list. Nothing clears
        // earlier entries, so a second delivery adds the redactores again.
        if(!hasError && redactores != null){
            adapter.addItems(redactores);
            adapter.notifyDataSetChanged();
        }else{
            // The isFinishing check keeps the toast from showing while the screen is closing.
            // Being offline at the moment of the error selects the "ups" text; otherwise the
            // "service unavailable" text is shown.
            if(!isFinishing()){
                String mensaje = !AppUtils.isOnline(this) ? getResources().getString(R.string.ups) : getResources().getString(R.string.servicio_no_disponible);
                Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adaptador del RecyclerView para el listado de redactores. Tendrá dos clases de elementos en
     * la lista, la cabecera y los redactores, cada cual con una vista diferente
     */
    private class RedactorAdapter extends RecyclerView.Adapter {

        /**
         * Position 0 always holds the header string and redactores occupy positions 1..n. Any
         * element that is not a RedactorRObject is shown as a header.
         */
        private ArrayList<Object> items;

        public RedactorAdapter() {
            // The header is added before any redactor so that it stays first. addItems only
            // appends, which keeps it there.
            items = new ArrayList<>();
            items.add("cabecera");
        }

        /**
         * Delega en bindHolder con el View Holder propio
         * @param viewHolder View Holder a configurar
         * @param position posicion del elemento dentro de la lista
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder comes from createHolder, which only builds BaseViewHolder subclasses,
            // so this cast matches.
            BaseViewHolder baseViewHolder = (BaseViewHolder)viewHolder;
            bindHolder(baseViewHolder, position);
        }

        /**
         * Lo mismo para el on create
         * @param viewGroup Referencia al RecyclerView
         * @param i Tipo de elemento
         * @return View Holder creado
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        /**
         * Carga una lista de redactores
         * @param redactores Redactores a añadir
         */
        public void addItems(ArrayList<RedactorRObject> redactores){
            items.addAll(redactores);
        }

        /**
         * Creamos los view holder para cada uno de los elementos
         * @param parent Referencia al ViewGroup, en este caso Recycler view
         * @param viewType Tipo de elemento que se esta creando
         * @return View Holder correspondiente
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {

            //Seleccionamos desde el parent, el inflador de layouts
            LayoutInflater inflater = getLayoutInflater();
            BaseViewHolder holder;

            // viewType 0 is what getItemViewType returns for a RedactorRObject. Any other value,
            // in practice 1, builds the header, so both methods must change together.
            switch (viewType) {
                case 0:
                    //Tipo redactor
                    View redactorView = inflater.inflate(R.layout.redactores_redactor, parent, false);
                    holder = new RedactorViewHolder(redactorView);
                    break;
                default:
                    //Por defecto, tipo cabecera
                    View cabeceraView = inflater.inflate(R.layout.redactores_cabecera, parent, false);
                    holder = new HeaderViewHolder(cabeceraView);
                    break;
            }
            return holder;
        }

        /**
         * Configura los datos correspondientes de cada View Holder dependiendo de la posicion del
         * elemento en la lista
         * @param viewHolder View Holder a configurar
         * @param position posicion del elemento dentro de la lista
         */
        public void bindHolder(BaseViewHolder viewHolder, int position) {
            //Seteamos la posicion en la vista, para poder seleccionar el redactor clicado
            viewHolder.itemView.setTag(position);

            //Según el tipo de elemento hacemos una cosa u otra
            if (viewHolder instanceof RedactorViewHolder) {
                //Obtenemos el objeto redactor desde el array en la determinada posicion
                final RedactorRObject redactor = (RedactorRObject)items.get(position);

                //Cast del viewholder para usar las vistas de este elemento
                final RedactorViewHolder redactorViewHolder = (RedactorViewHolder)viewHolder;

                // The position was just stored as the itemView tag. The click listeners in
                // RedactorViewHolder read it at click time, so a recycled holder opens the
                // redactor it currently shows.
                redactorViewHolder.nameView.setText(redactor.getNombre());

                redactorViewHolder.descriptionView.setText(redactor.getDescripcion());

                // Visibility is set in both branches because holders are recycled. Setting it only
                // in one branch would leave a link shown or hidden from the previous redactor. A
                // null or empty URL hides the link.
                if(redactor.getFacebook()==null || (redactor.getFacebook().isEmpty())){
                    redactorViewHolder.facebookLink.setVisibility(View.GONE);
                }else{
                    redactorViewHolder.facebookLink.setVisibility(View.VISIBLE);
                }

                if(redactor.getTwitter() == null || (redactor.getTwitter().isEmpty())){
                    redactorViewHolder.twitterLink.setVisibility(View.GONE);
                }else{
                    redactorViewHolder.twitterLink.setVisibility(View.VISIBLE);
                }

                if(redactor.getInstagram() == null || (redactor.getInstagram().isEmpty())){
                    redactorViewHolder.instagramLink.setVisibility(View.GONE);
                }else{
                    redactorViewHolder.instagramLink.setVisibility(View.VISIBLE);
                }

                //Creamos la request de la imagen
                if (redactorViewHolder.imageRequest != null) {
                    redactorViewHolder.imageRequest.cancel();
                }
                redactorViewHolder.imageView.setImageDrawable(null);
                ImageRequest imageRequest = new ImageRequest(
                        redactor.getFoto(),
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // Volley delivers responses on the main thread, so the view is set
                                // directly. A max width and height of 0 keeps the bitmap at its
                                // decoded size.
                                redactorViewHolder.imageView.setImageBitmap(response);
                            }
                        },
                        0,
                        0, ImageView.ScaleType.CENTER_CROP,
                        Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {}
                        });

                //Mandamos la request
                redactorViewHolder.imageRequest = imageRequest;
                requestManager.add(imageRequest, RequestTag.NEWS_IMG);
            }
        }

        /**
         * Common holder type so that createHolder and bindHolder can handle both the header and
         * the redactor rows.
         */
        public class BaseViewHolder extends RecyclerView.ViewHolder {
            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * View holder para la cabecera
         */
        public class HeaderViewHolder extends BaseViewHolder {
            final TextView titleView;
            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.textView);
            }
        }

        /**
         * View holder para cada redactor
         */
        public class RedactorViewHolder extends BaseViewHolder {
            final ImageView imageView;
            final TextView nameView;
            final TextView descriptionView;
            final View facebookLink;
            final View twitterLink;
            final View instagramLink;
            ImageRequest imageRequest;

            public RedactorViewHolder(View itemView) {
                super(itemView);

                //Obtenemos la vista, pero buscandola desde el itemView,
                //y no directamente con findViewById
                imageView = (ImageView)itemView.findViewById(R.id.imagen_redactor);
                nameView = (TextView)itemView.findViewById(R.id.nombre_redactor);
                descriptionView = (TextView)itemView.findViewById(R.id.descripcion_redactor);
                facebookLink = (View)itemView.findViewById(R.id.enlace_fb);
                twitterLink = (View)itemView.findViewById(R.id.enlace_tw);
                instagramLink = (View)itemView.findViewById(R.id.enlace_ig);

                // The tag is read when the click happens, not when the holder is built. The
                // redactor travels as an extra, which requires RedactorRObject to be Serializable
                // or Parcelable for putExtra to accept it.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Hacemos cast de la posicion seteada a la vista
                        final RedactorRObject redactor = (RedactorRObject)items.get((int)itemView.getTag());

                        Intent intent = new Intent(EquipoActivity.this, RedactorActivity.class);

                        intent.putExtra("redactor", redactor);
                        intent.putExtra("viene_de_equipo", true);
                        startActivity(intent);
                    }
                });

                // This link is only visible when its URL is non-null and non-empty, so Uri.parse
                // receives a real string. The same holds for the Twitter and Instagram links
                // below.
                facebookLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Hacemos cast de la posicion seteada a la vista
                        final RedactorRObject redactor = (RedactorRObject)items.get((int)itemView.getTag());

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getFacebook()));
                        startActivity(browserIntent);
                    }
                });

                twitterLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Hacemos cast de la posicion seteada a la vista
                        final RedactorRObject redactor = (RedactorRObject)items.get((int)itemView.getTag());

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getTwitter()));
                        startActivity(browserIntent);
                    }
                });

                instagramLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Hacemos cast de la posicion seteada a la vista
                        final RedactorRObject redactor = (RedactorRObject)items.get((int)itemView.getTag());

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getInstagram()));
                        startActivity(browserIntent);
                    }
                });
            }
        }

        /**
         * Returns 0 for a redactor and 1 for anything else. These values must stay in step with
         * the switch in createHolder.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = items.get(position);

            if(obj instanceof RedactorRObject){
                //Tipo redactor
                return 0;
            }else{
                //Tipo de cabecera
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            // Both branches return items.size(). Since the header is never removed, the count is
            // at least 1.
            if(items.size() > 0) {
                return items.size();
            }else{
                return 0;
            }
        }
    }

    /**
     * Envuelve el contexto base con LocaleHelper
     * @param newBase Contexto base de la actividad
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here makes resources load with the locale from LocaleHelper before
        // any view is created.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
}
