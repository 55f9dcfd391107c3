/*
 * Base class for clients that call a remote service through Apache Axis. rpcCall opens a fresh
 * Service and Call on every invocation. It sends the arguments as untyped parameters to the URL
 * formed from the base endpoint, "Rpc" and the service name, then checks the result against an
 * expected class. The fixed-arity overloads and getVersion route into it, and the convert helpers
 * unbox wrapper results into primitives.
 */
package garrivex.api.soap11.factory.rpc;

import garrivex.api.soap11.WebserviceException;

import java.net.URL;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.commons.lang.ArrayUtils;

public
abstract
class AbstractRpcWebservice
{
    /**
     * Must end with a slash, because the service URL is built by plain concatenation.
     */
    protected String _baseEndPoint;
    protected String _serviceName;

    protected AbstractRpcWebservice(String baseEndPoint, String serviceName) {
    	super();
    	_baseEndPoint = baseEndPoint;
    	_serviceName  = serviceName;
    }

    /**
     * A non-null result must be an instance of returnClass, and any non-null result with a null
     * returnClass is an error. A null result always passes. Example: with returnClass
     * Integer.class, a Long result throws and an Integer result is returned.
     */
    protected
    Object rpcCall(String method, Class returnClass, Object... params)
            throws WebserviceException
    {
        Object result;
        try {
            // Example: base x/soap11/ and service Mailing give x/soap11/RpcMailing. A malformed
            // URL is caught below and wrapped.
            URL endpoint  = new URL(_baseEndPoint+"Rpc"+_serviceName);

            Service service = new Service();
            Call    call    = (Call) service.createCall();

            call.setTargetEndpointAddress( endpoint );

            call.setOperationName(method);
            if  (returnClass!=null)
                call.setReturnClass(returnClass);
            else
                call.setReturnType(Constants.XSD_ANYTYPE);

            // A null params array declares no parameters and is passed to invoke as it is.
            if  (params!=null) {
                // every parameter is declared as xsd:anyType, named t0, t1, ...
                for (int i=0; i<params.length; i++) {
                    call.addParameter("t"+i, Constants.XSD_ANYTYPE, ParameterMode.IN);
                }
            }


            result = call.invoke(params);
        }
        catch (Exception e) {
            throw new WebserviceException("Error invoking "+_baseEndPoint+"Rpc"+_serviceName+" - "+method, e);
        }

        // These checks sit outside the try block, so their exceptions carry no cause.
        if  (result!=null) {
            if  (returnClass==null)
                throw new WebserviceException("No return value expected but got '"+result+"'");
            if  (returnClass.isAssignableFrom(result.getClass())==false)
                throw new WebserviceException("Return value has wrong type. Expected was "+returnClass.getName()+" but got "+result.getClass().getName());
        }
        
        return result;
    }

    protected
    Object rpcCall(String method, Class returnClass)
        throws WebserviceException
    {
        // An empty array declares no parameters, which has the same effect as null params.
        return rpcCall(method, returnClass, ArrayUtils.EMPTY_OBJECT_ARRAY);
    }

    protected
    Object rpcCall(String method, Class returnClass, Object p1)
            throws WebserviceException
    {
        // When this overload runs, a null p1 is wrapped as one null parameter t0. This differs
        // from the null array that getVersion passes.
        return rpcCall(method, returnClass, new Object[]{ p1 });
    }

    protected
    Object rpcCall(String method, Class returnClass, Object p1, Object p2)
            throws WebserviceException
    {
        return rpcCall(method, returnClass, new Object[]{ p1,p2 });
    }

    protected
    Object rpcCall(String method, Class returnClass, Object p1, Object p2, Object p3)
            throws WebserviceException
    {
        return rpcCall(method, returnClass, new Object[]{ p1,p2,p3 });
    }

    protected
    Object rpcCall(String method, Class returnClass, Object p1, Object p2, Object p3, Object p4)
            throws WebserviceException
    {
        return rpcCall(method, returnClass, new Object[]{ p1,p2,p3,p4 });
    }

    public
    String getVersion()
        throws  WebserviceException
    {
        // The cast passes a null array, so no parameters are declared rather than one null
        // parameter.
        return (String) rpcCall("getVersion", String.class, (Object[])null);
    }

    /**
     * Unboxing helpers. A null argument throws NullPointerException.
     */
    protected int     convert(Integer  value) { return value.intValue();  }
    protected long    convert(Long     value) { return value.longValue(); }
    protected float   convert(Float    value) { return value.floatValue();}
    protected double  convert(Double   value) { return value.doubleValue();}
    protected boolean convert(Boolean  value) { return value.booleanValue(); }

    protected
    boolean[] convert(Boolean[]  array)
    {
        // Copies element by element. A null array or a null element throws NullPointerException,
        // and an empty array gives an empty result.
        boolean[] primitives = new boolean[array.length];
        for (int i=0; i<array.length; i++)
            primitives[i] = array[i].booleanValue();
        return primitives;
    }

    protected
    int[] convert(Integer[]  array)
    {
        int[] primitives = new int[array.length];
        for (int i=0; i<array.length; i++)
            primitives[i] = array[i].intValue();
        return primitives;
    }

    protected
    long[] convert(Long[]  array)
    {
        long[] primitives = new long[array.length];
        for (int i=0; i<array.length; i++)
            primitives[i] = array[i].longValue();
        return primitives;
    }

    protected
    byte[] convert(Byte[]  array)
    {
        byte[] primitives = new byte[array.length];
        for (int i=0; i<array.length; i++)
            primitives[i] = array[i].byteValue();
        return primitives;
    }
}
